/*
 * Stateless task that shows a short "parsing in progress" toast; it holds no state, so one shared
 * instance serves every caller.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

public final class ParsingToastRunnable implements Runnable {
    public static final ParsingToastRunnable instance = new ParsingToastRunnable();

    @Override
    public final void run() {
        ToastUtils.showShort("正在解析中...", new Object[0]);
    }
}
