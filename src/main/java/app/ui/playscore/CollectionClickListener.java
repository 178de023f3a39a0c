/*
 * Stateless click handler that opens the collection screen; the shared INSTANCE needs no setup and
 * can serve every view.
 */
package app.ui.playscore;

import android.view.View;

import top.elmeza.vod.ui.collection.CollectionActivity;

public final class CollectionClickListener implements View.OnClickListener {

    public static final CollectionClickListener INSTANCE = new CollectionClickListener();

    public final void onClick(View it) {
        CollectionActivity.Companion.start();
    }

    public CollectionClickListener() {}
}
