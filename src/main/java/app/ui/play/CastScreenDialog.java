/*
 * Dialog drawn with the cast-screen style that carries a cast type integer, fixed at construction
 * and read back through getCastType.
 */
package app.ui.play;

import android.app.Dialog;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;

public final class CastScreenDialog extends Dialog {
    public final int castType;

    public CastScreenDialog(@NotNull Context context, int castType) {
        super(context, R.style.CastScreenDialogStyle);
        this.castType = castType;
    }

    public final int getCastType() {
        return this.castType;
    }
}
