package top.elmeza.vod.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils

import app.url.UrlUtils

import top.elmeza.vod.R

class NoticeDialog(context: Context, val msg: String) :
    Dialog(context, R.style.DefaultDialogStyle) {
    init {
        setContentView(R.layout.dialog_notice_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The link runs from "www" up to and including the first "com" after it
        val startIndex = msg.indexOf("www")
        val endIndex = msg.indexOf("com", startIndex) + 3
        val string = SpannableString(msg)
        // Without "www" and a "com" after it there is no link, and the message is shown as plain text.
        if (startIndex >= 0 && endIndex > startIndex + 2) string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val msg1 = msg.substring(startIndex, endIndex)
                // The span text goes through UrlUtils.withScheme before it is parsed as a URI.
                val uri = Uri.parse(UrlUtils.withScheme(msg1))
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isAntiAlias = true
                // Drops the default link underline; other span drawing is left as the superclass
                // sets it.
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvNotice).run {
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            append(msg)
        }
        // This replaces the text appended above, so the message is shown once, with the span.
        findViewById<TextView>(R.id.tvNotice).text = string
        // The close icon is the only way out, since cancelling is disabled.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
