package app.vod.core.ui.collection;

import top.elmeza.vod.ui.collection.CollectionActivity;

/** The favourites screen, as its item click reaches it. */
public interface CollectionHost {
    CollectionActivity getActivity();
}
