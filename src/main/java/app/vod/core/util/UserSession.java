package app.vod.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import top.elmeza.vod.bean.UserInfoBean;

/** The logged-in user, kept as JSON in SharedPreferences so that it survives restarts. */
public final class UserSession {

    public static final UserSession INSTANCE = new UserSession();

    private static final String KEY = "user_info";
    private static final Gson GSON = new Gson();

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public static UserInfoBean getUserInfo() {
        String json = prefs().getString(KEY, null);
        return json == null ? null : GSON.fromJson(json, UserInfoBean.class);
    }

    /** Stores info (null logs out) and tells whether a user is now stored. */
    public static boolean setUserInfo(UserInfoBean info) {
        if (info == null) {
            prefs().edit().remove(KEY).apply();
        } else {
            prefs().edit().putString(KEY, GSON.toJson(info)).apply();
        }
        return info != null;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }
}
