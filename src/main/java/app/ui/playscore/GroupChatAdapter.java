/*
 * Observer for the group-chat request that fills two fixed rows in the user fragment. The first
 * list entry goes to the potato row and the second to the plane row; each row is made visible
 * along with its divider line, labelled with the entry's name, and given a click handler that
 * opens that entry's URL. Entries past the second are ignored, and an empty list leaves both rows
 * with whatever visibility they already had.
 */
package app.ui.playscore;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.GroupChatBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class GroupChatAdapter extends ResultObserver<GroupChatBean> {

    public final UserFragment fragment;

    public GroupChatAdapter(UserFragment fragment) {
        super(false, 1, null);
        this.fragment = fragment;
    }

    /**
     * Errors are swallowed, so a failed request leaves both rows unchanged.
     */
    @Override
    public void onError(@NotNull final ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull GroupChatBean data) {
        List list = data.getList();

        // 前两项分别显示在potato和plane两栏
        for(int i = 0; i < list.size(); ++i) {
            if (i == 0) {
                LinearLayout potatoLayout = (LinearLayout)this.fragment._$_findCachedViewById(R.id.llPotato);
                potatoLayout.setVisibility(View.VISIBLE);
                View potatoLine = this.fragment._$_findCachedViewById(R.id.line_potato);
                potatoLine.setVisibility(View.VISIBLE);
                TextView potatoText = (TextView)this.fragment._$_findCachedViewById(R.id.tv_potato);
                Object potatoItem = list.get(0);
                // The listener set next keeps the whole list and reads index 0 again at click
                // time.
                potatoText.setText(((GroupChatBean.ListBean)potatoItem).getName());
                ((LinearLayout)this.fragment._$_findCachedViewById(R.id.llPotato)).setOnClickListener(new GroupChatFirstClick(this, list));
            } else if (i == 1) {
                LinearLayout planeLayout = (LinearLayout)this.fragment._$_findCachedViewById(R.id.llPlane);
                planeLayout.setVisibility(View.VISIBLE);
                View planeLine = this.fragment._$_findCachedViewById(R.id.line_plane);
                planeLine.setVisibility(View.VISIBLE);
                TextView planeText = (TextView)this.fragment._$_findCachedViewById(R.id.tv_plane);
                Object planeItem = list.get(1);
                // As with the first row, the listener keeps the list and reads index 1 when
                // clicked.
                planeText.setText(((GroupChatBean.ListBean)planeItem).getName());
                ((LinearLayout)this.fragment._$_findCachedViewById(R.id.llPlane)).setOnClickListener(new GroupChatSecondClick(this, list));
            }
        }

    }
}
