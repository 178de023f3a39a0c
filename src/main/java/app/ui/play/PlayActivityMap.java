/*
 * String map tied to the play activity that never holds an entry. Every query answers as an empty
 * map would, put and remove return null, and putAll and clear have no effect.
 */
package app.ui.play;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import top.elmeza.vod.ui.play.PlayActivity;

public class PlayActivityMap implements Map<String,String> {
    public final PlayActivity activity;

    public PlayActivityMap(PlayActivity activity) {
        this.activity =activity;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return false;
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        return false;
    }

    @Nullable
    @Override
    public String get(@Nullable Object key) {
        return null;
    }

    @Nullable
    @Override
    public String put(String key, String value) {
        // Nothing is stored and null is returned, which Map uses to mean there was no earlier
        // mapping, so a get right after still returns null.
        return null;
    }

    @Nullable
    @Override
    public String remove(@Nullable Object key) {
        return null;
    }

    @Override
    public void putAll(@NonNull Map<? extends String, ? extends String> m) {

    }

    @Override
    public void clear() {

    }

    @NonNull
    @Override
    public Set<String> keySet() {
        // These are Collections' shared empty instances, which cannot be changed, so a caller that
        // adds to keySet, values or entrySet gets an UnsupportedOperationException.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    public Collection<String> values() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        return Collections.emptySet();
    }
}
