package top.elmeza.vod;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.bean.StartBean;

/** The application: sets up the shared utilities and holds the startup state that screens read. */
public class App extends Application {

    /** The history entry the player resumes from; null when playback starts fresh. */
    public static PlayScoreBean playScore;

    /** The startup configuration, once loaded. */
    public static StartBean startBean;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
