package app.withdraw.click;

import android.content.Context;
import android.widget.TextView;

import f.e.a.a.a.a.d_2;
import f.e.a.a.a.c.c.b_2;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.GoldTipBean;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

/**
 * Writes the fetched tip into tvWithdrawHit. The d_2 override is empty, so the view keeps its
 * earlier text on that path.
 */
public final class GoldTipCallback extends b_2<GoldTipBean> {
   public final GoldWithdrawActivity activity;

   public GoldTipCallback(GoldWithdrawActivity activity, Context context) {
      super(context, 0, false, false, 14, null);
      this.activity = activity;
   }

   @Override
   public void a(@NotNull d_2 e) {
   }

   @Override
   public void a(@NotNull GoldTipBean data) {
      TextView tipView = (TextView)this.activity._$_findCachedViewById(R.id.tvWithdrawHit);
      tipView.setText(data.getTip());
   }
}
