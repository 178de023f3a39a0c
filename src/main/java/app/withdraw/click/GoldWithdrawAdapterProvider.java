/*
 * Zero-argument function that returns a new withdraw adapter on every invoke. It keeps no state,
 * so the shared INSTANCE can be reused wherever this factory is needed.
 */
package app.withdraw.click;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawAdapterProvider extends Lambda<GoldWithdrawActivity.GoldWithdrawAdapter> implements Function0<GoldWithdrawActivity.GoldWithdrawAdapter> {
   public static final GoldWithdrawAdapterProvider INSTANCE = new GoldWithdrawAdapterProvider();

   public GoldWithdrawAdapterProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final GoldWithdrawActivity.GoldWithdrawAdapter invoke() {
      return new GoldWithdrawActivity.GoldWithdrawAdapter();
   }
}
