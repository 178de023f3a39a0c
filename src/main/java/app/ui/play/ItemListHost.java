package app.ui.play;

import android.content.Context;

import java.util.List;

/** The HD picker; the picked definition's name goes to the sink. */
public class ItemListHost extends ListPickerDialog {

    private final CommentSink sink;

    public ItemListHost(Context context, List<String> items, int selected, CommentSink sink) {
        super(context, items, selected);
        this.sink = sink;
        setAdapter(new RecommendAdapterProvider(this).invoke());
    }

    public List<String> getItems() {
        return names;
    }

    public CommentSink getSink() {
        return sink;
    }

    public class ItemAdapter extends PickerAdapter {
        public ItemAdapter(List<String> data) {
            super(data);
        }
    }
}
