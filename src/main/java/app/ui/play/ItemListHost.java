/*
 * HD picker dialog: the base holds the definition names and the selected index, and the adapter
 * from ItemAdapterFactory reads them back through getItems and getSelectedIndex, then reports a
 * new pick to the listener.
 */
package app.ui.play;

import android.content.Context;

import java.util.List;

/** The HD picker; the picked definition's name goes to the listener. */
public class ItemListHost extends ListPickerDialog {

    /**
     * Receives names[position] when a cell other than the selected one is tapped.
     */
    private final PickListener listener;

    public ItemListHost(Context context, List<String> items, int selected, PickListener listener) {
        super(context, items, selected);
        this.listener = listener;
        setAdapter(new ItemAdapterFactory(this).invoke());
    }

    public List<String> getItems() {
        return names;
    }

    public PickListener getListener() {
        return listener;
    }

    public class ItemAdapter extends PickerAdapter {
        public ItemAdapter(List<String> data) {
            super(data);
        }
    }
}
