/*
 * Episode picker built on ListPickerDialog's grid: the base keeps the episode names and the
 * selected index, the play screen that opened it is held behind a weak reference, and the adapter
 * comes from EpisodeAdapterFactory, which is given this dialog.
 */
package app.ui.play;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import top.elmeza.vod.ui.play.NewPlayActivity;

/** The episode picker; a pick plays that episode on the screen that opened it. */
public class EpisodeDialog extends ListPickerDialog {

    /**
     * Weak, so an open dialog does not keep a finished play screen alive; what getActivityRef
     * hands out may return null from get().
     */
    private final WeakReference<NewPlayActivity> activityRef;

    public EpisodeDialog(NewPlayActivity activity, List<String> episodes, int selected) {
        super(activity, episodes, selected);
        activityRef = new WeakReference<>(activity);
        setAdapter(new EpisodeAdapterFactory(this).invoke());
    }

    public static Reference<NewPlayActivity> getActivityRef(EpisodeDialog dialog) {
        return dialog.activityRef;
    }

    public List<String> getEpisodeList() {
        return names;
    }

    /**
     * Reads the same field as the base's getSelectedIndex; the adapter marks the cell whose
     * position equals it the next time that cell binds.
     */
    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        selected = position;
    }

    public class EpisodeAdapter extends PickerAdapter {
        public EpisodeAdapter(List<String> data) {
            super(data);
        }
    }
}
