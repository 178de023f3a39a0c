/*
 * Shows a notice in a 300dp-wide centered dialog that closes only through tv_close. When the text
 * contains '$' markers, they are removed and the text between the first and last marker becomes a
 * tappable link opened with a VIEW intent. A message without '$' is shown unchanged.
 */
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
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils

import app.url.UrlUtils

import top.elmeza.vod.R

class NoticeDialog2(context: Context, val msg: String) :
    Dialog(context, R.style.DefaultDialogStyle) {
    init {
        setContentView(R.layout.dialog_notice_tip2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        if (msg.contains("$")) {
            // The link is the text between the first and the last '$'; indices refer to the text with '$' removed
            val startIndex = msg.indexOf('$')
            // The minus one makes up for removing the first '$', which shifts the later characters
            // left by one. For example, "Go $abc.com$ now" has '$' at 3 and 11, so endIndex is 10,
            // and msg1.substring(3, 10) is "abc.com".
            var endIndex = msg.lastIndexOf('$') - 1
            val msg1 = msg.replace("$", "")
            // Without a pair of '$' around some text there is no link: the text is shown plain.
            if (startIndex < 0 || endIndex <= startIndex || endIndex > msg1.length) {
                // A single '$' at index 5 gives endIndex 4, so this branch shows the text with the
                // '$' dropped.
                findViewById<TextView>(R.id.tvNotice).text = msg1
                return
            }
            val string = SpannableString(msg1)
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val link = msg1.substring(startIndex, endIndex)
                    val uri = Uri.parse(UrlUtils.withScheme(link))
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }

                // The span keeps the link color that super applies and only turns off the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isAntiAlias = true
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvNotice).run {
                // The ClickableSpan gets taps only while LinkMovementMethod is set. The text
                // appended here is then replaced by the spanned string on the next line.
                movementMethod = LinkMovementMethod.getInstance()
                append(msg1)
            }
            findViewById<TextView>(R.id.tvNotice).text = string
        } else findViewById<TextView>(R.id.tvNotice).text = msg
    }
}
