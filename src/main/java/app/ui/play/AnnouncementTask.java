/*
 * Shows the registration announcement from the app-wide start data in the player's video
 * controller. It walks the start bean, its document and its register entry, and stops silently at
 * the first null. The text is shown only when it is non-empty and the status string equals "1".
 */
package app.ui.play;

import kotlin.jvm.internal.Intrinsics;

import top.elmeza.vod.App;
import top.elmeza.vod.bean.StartBean;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 公告任务
 */
public final class AnnouncementTask implements Runnable {
    public final NewPlayActivity playActivity;

    public AnnouncementTask(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public final void run() {
        StartBean startBean = App.startBean;
        if (startBean != null) {
            StartBean.Document document = startBean.getDocument();
            if (document != null) {
                StartBean.Register register = document.getRegister();
                if (register != null) {
                    if (register.getContent() != null && register.getContent().length() > 0) {
                        if (Intrinsics.areEqual(register.getStatus(), "1")) {
                            NewPlayActivity.getVideoController(playActivity).showAnnouncement(register.getContent());
                        }
                    }
                }
            }
        }
    }
}
