package top.elmeza.vod;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import ad.bridge.AdManager;
import ad.dialog.NetworkClient;
import app.api.StartupApi;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.bean.StartBean;

/**
 * The application: sets up the shared utilities and the ad layer (its ad account is the package name), and
 * loads the startup configuration that screens read.
 */
public class App extends Application {

    /** The history entry the player resumes from; null when playback starts fresh. */
    public static PlayScoreBean playScore;

    /** The startup configuration, once loaded. */
    public static StartBean startBean;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // The ad layer's handlers bind to the thread that first touches it: this one, the main thread.
        NetworkClient.getInstance();
        AdManager.initAdsDefault(this, getPackageName());
        RequestExecutor.execute(this, ServiceFactory.create(StartupApi.class).getStartup(), new StartupCallback());
    }

    /** Keeps the startup configuration; without it the screens go on with none. */
    static final class StartupCallback extends ResultObserver<StartBean> {
        @Override
        public void onSuccess(StartBean data) {
            startBean = data;
        }

        @Override
        public void onError(ApiException e) {
        }
    }
}
