/*
 * Runnable that sets a fixed title on the play activity's toolbar; because it changes a view, it
 * must run on the UI thread.
 */
package app.ui.play;

import top.elmeza.vod.ui.play.PlayActivity;

public class TitleUpdateRunnable implements Runnable {
    public final PlayActivity activity;
    public final String title;

    public TitleUpdateRunnable(PlayActivity activity,String title) {
        this.activity =activity;
        this.title = title;
    }

    @Override
    public void run() {
        PlayActivity.getToolbar(activity).setTitle(title);
    }
}
