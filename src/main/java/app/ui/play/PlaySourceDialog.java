/*
 * Play-source picker: the base keeps the source names and the selected index, and the adapter
 * built by PlaySourceAdapterFactory, given this dialog and the listener, fills the grid.
 */
package app.ui.play;

import android.content.Context;

import java.util.List;

/** The play-source picker; the picked source's name goes to the listener. */
public class PlaySourceDialog extends ListPickerDialog {

    public PlaySourceDialog(Context context, List<String> playList, int selected, PickListener listener) {
        super(context, playList, selected);
        // The listener goes only to the factory; the dialog keeps no reference of its own.
        setAdapter(new PlaySourceAdapterFactory(this, listener).invoke());
    }

    public List<String> getPlayList() {
        return names;
    }

    public class PlaySourceAdapter extends PickerAdapter {
        public PlaySourceAdapter(List<String> data) {
            super(data);
        }
    }
}
