/*
 * Click handler that passes a tap to the detail fragment's presenter as its primary action; the
 * presenter is looked up at click time, not when the listener is built.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class DetailPrimaryClickListener implements View.OnClickListener {
    public final VideoDetailFragment  fragment;

    public DetailPrimaryClickListener(VideoDetailFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.getPresenter(this.fragment).onPrimaryClick();
    }
}
