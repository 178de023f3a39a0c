/*
 * Finds the tv_seek view inside the source view and gives it a SeekClickListener built from this
 * binding and the target, so a tap there reaches the target screen; both fields keep what the
 * listener was given.
 */
package top.elmeza.vod.ui.home;

import android.view.View;

import app.home.listener.SeekClickListener;
import top.elmeza.vod.R;

/** The "more" screen's view binding: its search button runs seek(). */
public class HomeFristMoreActivity_ViewBinding {

    public HomeFristMoreActivity target;
    public View seekView;

    public HomeFristMoreActivity_ViewBinding(HomeFristMoreActivity target, View source) {
        this.target = target;
        seekView = source.findViewById(R.id.tv_seek);
        seekView.setOnClickListener(new SeekClickListener(this, target));
    }
}
