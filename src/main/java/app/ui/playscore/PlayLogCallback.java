/*
 * Observer for the remote play-log page that turns each entry into a local play-record bean and
 * shows at most ten of them in the user fragment's list. Beans are appended to a list held in a
 * shared reference, so anything already in that list stays in place and the new records follow it.
 * The adapter is handed fresh data after every entry, not once at the end.
 */
package app.ui.playscore;

import httpclient.request.observer.LoadingObserver;

import httpclient.exception.ApiException;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.Page;
import top.elmeza.vod.bean.PlayLogBean;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class PlayLogCallback extends LoadingObserver<Page<PlayLogBean>> {

    public final Ref.ObjectRef dataRef;

    public final UserFragment fragment;

    @Override
    public void onSuccess(@NotNull Page<PlayLogBean> data) {
        Iterable playLogBeans = data.getList();

        for (Object t : playLogBeans) {
            PlayLogBean it = (PlayLogBean)t;
            PlayScoreBean playScoreBean = new PlayScoreBean();
            playScoreBean.setVodName(it.getVodName());
            playScoreBean.setVodImgUrl(it.getVodImgUrl());
            // A percent of NaN maps to 0; any other text that fails to parse leaves the percentage
            // unset.
            if (it.getPercent().equals("NaN")) {
                playScoreBean.setPercentage(0f);
            } else {
                try {
                    String percent = it.getPercent();
                    playScoreBean.setPercentage(Float.parseFloat(percent));
                } catch (Exception ignored) {
                }
            }

            playScoreBean.setTypeId(it.getTypeId());
            String vodId = it.getVod_id();
            // The string id must be numeric; a non-numeric id throws NumberFormatException out of
            // onSuccess.
            playScoreBean.setVodId(Integer.parseInt(vodId));
            playScoreBean.setSelect(false);
            playScoreBean.setVodSelectedWorks(it.getVodSelectedWorks().toString());
            playScoreBean.setUrlIndex(it.urlIndex);
            playScoreBean.setCurProgress(it.curProgress);
            playScoreBean.setPlaySourceIndex(it.playSourceIndex);
            Log.i("playlog", "playScoreBean" + (new Gson()).toJson(playScoreBean).toString());
            ((ArrayList)this.dataRef.element).add(playScoreBean);
            // 最多显示10条
            if (((ArrayList)this.dataRef.element).size() > 10) {
                // With 11 records, subList(0, 10) is copied into a new list, so later appends do
                // not change what the adapter holds; at ten or fewer records the shared list
                // itself is passed.
                UserFragment.getPlayScoreAdapter(this.fragment).setNewData(new ArrayList(((ArrayList)this.dataRef.element).subList(0, 10)));
            } else {
                UserFragment.getPlayScoreAdapter(this.fragment).setNewData((ArrayList)this.dataRef.element);
            }
        }

        Log.i("playlog", "getPlayLogList11" + data);
    }

    @Override
    public void onError(@NotNull ApiException e) {
        Log.i("playlog", "getPlayLogList222");
    }

    public PlayLogCallback(UserFragment fragment, Ref.ObjectRef dataRef, Context context) {
        super(context, 0, false, false, 14, null);
        this.fragment = fragment;
        this.dataRef = dataRef;
    }
}
