/*
 * Span lookup that gives every grid position a span size of 3.
 */
package app.ui.play;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 每项固定占3个跨度
 */
public final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 3;
    }
}
