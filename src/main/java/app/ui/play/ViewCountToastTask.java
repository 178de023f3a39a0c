/*
 * Stateless runnable, shared as one static instance, that shows a toast saying no viewings remain
 * and suggesting inviting friends or upgrading membership.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 观影次数提示任务
 */
public final class ViewCountToastTask implements Runnable {
    public static final ViewCountToastTask instance = new ViewCountToastTask();

    @Override
    public final void run() {
        ToastUtils.showShort("暂无观影次数请邀请好友或升级会员！", new Object[0]);
    }
}
