package app.ui.play;

import f.e.a.a.a.c.c.a_2;

import org.jetbrains.annotations.NotNull;

/**
 * Both callbacks ignore their argument, so results and errors are discarded.
 */
public final class ResultStringCallback extends a_2<String> {
    @Override
    public void a(@NotNull f.e.a.a.a.a.d_2 e) {
    }

    @Override
    public void a(@NotNull String str) {
    }

    public ResultStringCallback() {
        super(false,1,null);
    }
}
