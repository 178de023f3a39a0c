package app.ui.play;

import android.util.Log;
import android.view.View;

import cn.mahua.av.play.ControllerClickListener;

import com.ranrankankan.app.R;

import top.elmeza.vod.ui.play.StorePlayActivity;

public final class BackClickListener implements ControllerClickListener {
    public final StorePlayActivity activity;

    public BackClickListener(StorePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any of the three back icons closes the activity. One id comes from the app module's R
        // and two from top.elmeza.vod.R, so all three must stay listed. Other clicks are ignored.
        int id = view.getId();
        if (id == R.id.iv_av_back || id == top.elmeza.vod.R.id.iv_av_back1
                || id == top.elmeza.vod.R.id.iv_av_back2) {
            Log.i("bds", "back===========");
            activity.finish();
        }
    }
}
