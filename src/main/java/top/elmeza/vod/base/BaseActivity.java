/*
 * Abstract base for screens. The subclass supplies a layout id; onCreate sets it and then calls
 * four empty hooks in a fixed order, and onResume calls refreshAvatar each time. It also keeps a
 * view cache keyed by id, reached through three lookup methods that all share one cache.
 */
package top.elmeza.vod.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen skeleton: shows {@link #getLayoutId()}, then runs the init steps in order; the avatar is
 * refreshed on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Maps a view id to the view found for it. The cache lives as long as the activity.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before the hooks run, so initView and the later hooks can find views.
        setContentView(getLayoutId());
        initView();
        initListeners();
        initRecyclerView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAvatar();
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initRecyclerView() {
    }

    protected void initData() {
    }

    protected void refreshAvatar() {
    }

    public Activity getMActivity() {
        return this;
    }

    public Context context() {
        return this;
    }

    public Context activityContext() {
        return this;
    }

    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A lookup that finds nothing stores null, and a null entry reads as a miss. So an
            // absent id is searched again on every call rather than remembered.
            viewCache.put(id, view);
        }
        return view;
    }

    public View findCachedViewById(int id) {
        // This and findCachedView only delegate, so all three names share one cache.
        return _$_findCachedViewById(id);
    }

    public View findCachedView(int id) {
        return _$_findCachedViewById(id);
    }
}
