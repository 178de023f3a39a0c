/*
 * Click handler for the second group-chat row: at click time it reads entry 1 of the list passed
 * in by the adapter and has the adapter's fragment open that entry's URL.
 */
package app.ui.playscore;

import android.view.View;

import java.util.List;

import top.elmeza.vod.bean.GroupChatBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class GroupChatSecondClick implements View.OnClickListener {

    public final List list;
    public final GroupChatAdapter adapter;
    @Override
    public final void onClick(View it) {
        UserFragment fragment = this.adapter.fragment;
        Object item = this.list.get(1);
        String url = ((GroupChatBean.ListBean)item).getUrl();
        fragment.openUrl(url);
    }

    public GroupChatSecondClick(GroupChatAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }
}
