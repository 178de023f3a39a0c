/*
 * Shows a wrap-content dialog holding a rating bar and a submit button. Both controls get listener
 * objects built with this dialog, and the callback interface passes the dialog back together with
 * the chosen rating.
 */
package top.elmeza.vod.ui.play

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import app.ui.play.ScoreRatingListener
import app.ui.play.ScoreSubmitClickListener
import com.hedgehog.ratingbar.RatingBar
import top.elmeza.vod.R

/**
 * 评分对话弹窗
 */
class ScoreDialog(context: Context) : Dialog(context, R.style.DefaultDialogStyle) {

    init {
        setContentView(R.layout.layout_score)
    }

    /**
     * 提交回调监听
     */
    interface OnScoreSubmitListener {
        fun onScoreSubmit(dialog: ScoreDialog, rating: Float)
    }

    var submitListener: OnScoreSubmitListener? = null
    /**
     * Starts at 0f; it is public, and this class never changes it itself.
     */
    var rating = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window attributes are reassigned so both dimensions shrink to fit the rating layout.
        window!!.attributes = window!!.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<RatingBar>(R.id.ratingbar).setOnRatingChangeListener(
            ScoreRatingListener(
                this
            )
        )
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(
            ScoreSubmitClickListener(
                this
            )
        )
    }

    /**
     * 设置提交回调监听
     */
    fun setOnScoreSubmitListener(onScoreSubmitClickListener: OnScoreSubmitListener): ScoreDialog {
        // Returns this so setting the listener can be chained before show().
        this.submitListener = onScoreSubmitClickListener
        return this
    }
}
