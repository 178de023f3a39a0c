/*
 * Opens a QQ chat with the customer-service number read from the startup config. If no app on the
 * device handles the chat link, it shows a short "QQ not installed" toast instead.
 */
package app.ui.playscore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.text.StringsKt;

import top.elmeza.vod.App;
import top.elmeza.vod.bean.StartBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class QqServiceClickListener implements View.OnClickListener {
   public final UserFragment fragment;

   public QqServiceClickListener(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The description stays empty if the config, its ads, the service entry or that entry's
      // description is missing, and the link is then built with an empty uin.
      String description = "";
      if (App.startBean != null) {
         if (App.startBean.getAds() != null) {
            StartBean.Ad ad = App.startBean.getAds().getServiceQq();
            if (ad != null && ad.getDescription() != null) {
               ad = App.startBean.getAds().getServiceQq();
               description = ad.getDescription();
            }
         }
      }

      // The configured service link carries the QQ number after "uin=" and before "&site"
      String uin = description;
      // Example: "x?uin=12345&site=y" splits to "12345&site=y", and the next step cuts that to
      // "12345". Text with neither marker passes through whole.
      if (StringsKt.contains(description, "uin=", false)) {
         uin = StringsKt.split(description, new String[]{"uin="}, false, 0).get(1);
      }

      String qq = uin;
      if (StringsKt.contains(uin, "&site", false)) {
         qq = StringsKt.split(uin, new String[]{"&site"}, false, 0).get(0);
      }

      String url = "mqq://im/chat?chat_type=wpa&uin=" + qq + "&version=1&src_type=web";
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      // resolveActivity returns null when nothing handles the mqq scheme, so the toast is shown
      // instead of starting an Intent that has no handler.
      if (intent.resolveActivity(this.fragment.getHostActivity().getPackageManager()) != null) {
         ActivityUtils.startActivity(intent);
      } else {
         ToastUtils.showShort("未安装QQ!!", new Object[0]);
      }

   }
}
