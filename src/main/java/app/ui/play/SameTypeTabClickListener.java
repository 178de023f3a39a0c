/*
 * Click handler for the same-type tab. It reports tab index 0 to the binder's OnTabSelectListener
 * and does nothing while no listener is set.
 */
package app.ui.play;

import android.view.View;

public class SameTypeTabClickListener implements View.OnClickListener {
    public final RecommendViewBinder owner;

    public SameTypeTabClickListener(RecommendViewBinder recommendViewBinder) {
        this.owner = recommendViewBinder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (RecommendViewBinder.getListener(this.owner) != null) {
            RecommendViewBinder.getListener(this.owner).onTabSelected(0);
        }
    }
}
