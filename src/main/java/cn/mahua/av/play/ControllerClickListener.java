package cn.mahua.av.play;

import android.view.View;

/** Receives the clicks on the player controller's buttons. */
public interface ControllerClickListener {
    void onClick(View view);
}
