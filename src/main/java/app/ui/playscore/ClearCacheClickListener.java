/*
 * Click handler that deletes every stored play-record row, shows a toast and then asks the
 * fragment to refresh its play-record list.
 */
package app.ui.playscore;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import org.litepal.LitePal;

import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final UserFragment fragment;
    public final void onClick(View it) {
        LitePal.deleteAll(PlayScoreBean.class);
        ToastUtils.showShort("已清除缓存", new Object[0]);
        // The refresh is called only after deleteAll has returned, so it runs once the rows are
        // gone.
        UserFragment.refreshPlayScores(fragment);
    }

    public ClearCacheClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
