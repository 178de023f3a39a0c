/*
 * Shows an app update prompt built from an AppUpdateBean. The constructor sets the layout, and
 * onCreate then fills in the content text and connects the update button.
 */
package top.elmeza.vod.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils

import top.elmeza.vod.R
import top.elmeza.vod.bean.AppUpdateBean

/**
 * Update prompt that cannot be dismissed by back or outside touch; its only action opens the URI
 * from url with a VIEW intent.
 */
class AppUpdateDialog(context: Context, val data: AppUpdateBean) :
    Dialog(context, R.style.DefaultDialogStyle) {
    /**
     * The layout is set at construction, so the views that onCreate looks up with findViewById
     * already exist when it runs.
     */
    init {
        setContentView(R.layout.dialog_app_update_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes?.apply {
            gravity = Gravity.CENTER
            // The width is 98% of the screen width, truncated. For example, 1080 px gives 1058.4,
            // which becomes 1058.
            width = (ScreenUtils.getScreenWidth() * 0.98).toInt()
        }
        findViewById<TextView>(R.id.tvMsg).setText(data.content)
        println("data.url" + data.url)
        findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
            // The click does not call dismiss, so the dialog stays open after the browser or other
            // handler starts.
            ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
        }
    }
}
