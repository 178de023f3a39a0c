/*
 * Makes every grid item span all columns, which lays items out one per row. For example, a 4-span
 * manager gets 4 for any position.
 */
package app.ui.play;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PlaySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager manager;

    public PlaySpanSizeLookup(GridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return manager.getSpanCount();
    }

}
