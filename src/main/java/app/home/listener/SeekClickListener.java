/*
 * Forwards a click to the activity's seek method. The butterknife base class debounces clicks,
 * dropping repeats that arrive before it re-enables, and calls doClick for the rest.
 */
package app.home.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import top.elmeza.vod.ui.home.HomeFristMoreActivity;
import top.elmeza.vod.ui.home.HomeFristMoreActivity_ViewBinding;

/**
 * 搜索监听
 */
public class SeekClickListener extends DebouncingOnClickListener {
    public final HomeFristMoreActivity_ViewBinding binding;
    public final HomeFristMoreActivity activity;

    public SeekClickListener(HomeFristMoreActivity_ViewBinding binding, HomeFristMoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.seek();
    }
}
