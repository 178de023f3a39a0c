/*
 * Stateless shared click handler that opens the task screen for a signed-in user and the login
 * screen for a guest.
 */
package app.ui.playscore;

import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.task.TaskActivity2;

public final class TaskClickListener implements View.OnClickListener {
    public static final TaskClickListener INSTANCE = new TaskClickListener();

    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            TaskActivity2.Companion.start();
        }
    }
}
