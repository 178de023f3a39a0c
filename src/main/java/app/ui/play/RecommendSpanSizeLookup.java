/*
 * Gives every grid position a span of 3. With the three-column grid that RecommendViewBinder
 * builds, each card fills a whole row, so the cards stack one per row.
 */
package app.ui.play;

import androidx.recyclerview.widget.GridLayoutManager;

public class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecommendViewBinder owner;

    public RecommendSpanSizeLookup(RecommendViewBinder recommendViewBinder) {
        super();
        this.owner = recommendViewBinder;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        return 3;
    }
}
