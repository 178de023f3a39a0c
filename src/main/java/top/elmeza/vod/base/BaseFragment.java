/*
 * Base for fragments. It gives host accessors and a view cache tied to the current view. The cache
 * is cleared in onDestroyView, so views from a destroyed hierarchy are not returned once the
 * fragment builds a new one.
 */
package top.elmeza.vod.base;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Fragment host: the names its page callbacks use for the host and for its views. */
public abstract class BaseFragment extends Fragment {

    private final SparseArray<View> viewCache = new SparseArray<>();

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Activity getMActivity() {
        return getActivity();
    }

    public View _$_findCachedViewById(int id) {
        View root = getView();
        // Before a view exists or after it is destroyed, getView is null, so this returns null and
        // caches nothing.
        if (root == null) {
            return null;
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views of the old hierarchy before the fragment gets its next view.
        viewCache.clear();
    }
}
