package app.ui.play;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.elmeza.vod.R;

/**
 * The shared shape of the play screen's pickers (episodes, play sources, HD): a grid of names with the
 * selected one marked, filled by the adapter the subclass's factory makes.
 */
public class ListPickerDialog extends Dialog {

    protected final List<String> names;
    protected int selected;

    public ListPickerDialog(Context context, List<String> names, int selected) {
        super(context);
        this.names = names;
        this.selected = selected;
        setContentView(R.layout.dialog_list_picker);
    }

    protected void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(R.id.rv_picker);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int selected) {
        this.selected = selected;
    }

    /** One name a cell; the selected cell is marked. */
    public class PickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PickerAdapter(List<String> data) {
            super(R.layout.item_picker, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_picker_name, item);
            helper.itemView.setSelected(helper.getAdapterPosition() == selected);
        }
    }
}
