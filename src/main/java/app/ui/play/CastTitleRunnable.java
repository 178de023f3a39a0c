/*
 * Runnable that writes the cast screen title from the player's name. It adds an episode label
 * taken from the current url entry only when the player's state equals 2.
 */
package app.ui.play;

import android.widget.TextView;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastTitleRunnable implements Runnable {
    public final CastScreenActivity2 activity;

    public CastTitleRunnable(CastScreenActivity2 activity) {
        this.activity =activity;
    }

    @Override
    public final void run() {
        String title;
        String name = CastScreenActivity2.getPlayer(activity).getName();
        if (CastScreenActivity2.getPlayer(activity).getState() == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            sb.append(" 第");
            // Both marker characters are stripped from the entry name before it is wrapped again,
            // so a name already in that form, e.g. 第3集, becomes 3 and the markers are not doubled.
            sb.append(((UrlBean) CastScreenActivity2.getUrlList(activity).get(CastScreenActivity2.getIndex(activity))).getName().replace("第", "").replace("集", ""));
            sb.append((char) 38598);
            title = sb.toString();
        } else {
            title = name;
        }
        ((TextView) activity.findCachedView(R.id.tvTitle)).setText(title);
    }
}
