package app.ui.play;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the name picked in a picker (a play source, a definition).
 */
public interface PickListener {
    /**
     * The name is never null.
     */
    void onPicked(@NotNull String name);
}
