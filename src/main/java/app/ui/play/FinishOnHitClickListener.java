/*
 * Lets the no-play-address HitDialog close the screen: the cancel and OK buttons both run the base
 * dialog handling first, then finish the activity held by the owning VodDetailCallback.
 */
package app.ui.play;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.widget.HitDialog;

public final class FinishOnHitClickListener extends HitDialog.OnHitDialogClickListener {
    public final VodDetailCallback owner;

    public FinishOnHitClickListener(VodDetailCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCancelClick(@NotNull HitDialog dialog) {
        super.onCancelClick(dialog);
        owner.activity.finish();
    }

    @Override
    public void onOkClick(@NotNull HitDialog dialog) {
        super.onOkClick(dialog);
        owner.activity.finish();
    }

}
