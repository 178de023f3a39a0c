/*
 * Click handler for the same-actor tab. It reports tab index 1 to the binder's OnTabSelectListener
 * and does nothing while no listener is set.
 */
package app.ui.play;

import android.view.View;

public class SameActorTabClickListener implements View.OnClickListener {
    public final RecommendViewBinder owner;

    public SameActorTabClickListener(RecommendViewBinder recommendViewBinder) {
        this.owner = recommendViewBinder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (RecommendViewBinder.getListener(this.owner) != null) {
            RecommendViewBinder.getListener(this.owner).onTabSelected(1);
        }
    }
}
