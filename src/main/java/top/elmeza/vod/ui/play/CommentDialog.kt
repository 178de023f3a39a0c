/*
 * Shows a bottom-anchored, full-width dialog for typing a comment. The layout is set at
 * construction. onCreate then sizes the window, hands this dialog to separate cancel, text-change
 * and submit listener objects, and raises the soft keyboard on the comment field. A caller
 * registers a submit callback through the chaining setter before showing the dialog.
 */
package top.elmeza.vod.ui.play

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.ui.play.CommentCancelListener
import app.ui.play.CommentCountWatcher
import app.ui.play.CommentSubmitListener2
import com.blankj.utilcode.util.KeyboardUtils
import top.elmeza.vod.R

/**
 * 评论对话弹窗
 */
class CommentDialog(mContext: Context) : Dialog(mContext, R.style.DefaultDialogStyle) {
    private val mContext = mContext

    init {
        // Set in init rather than onCreate so the layout exists before any findViewById call
        // below.
        setContentView(R.layout.layout_comment)
    }

    /**
     * 提交回调监听
     */
    interface OnCommentSubmitListener {
        fun onCommentSubmit(text: String)
    }

    /**
     * Null until setOnCommentSubmitListener runs; this class only stores it and never calls it
     * itself.
     */
    var submitListener: OnCommentSubmitListener? = null

    val hostContext: Context
        get() = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps do not cancel the dialog; the back key still can, since cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false)
        // Reassigning the edited attributes makes the window apply the new width, height and
        // gravity.
        window!!.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT // 弹窗高度包裹内容
            gravity = Gravity.BOTTOM // 弹窗位置在底部
        }

        //取消
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(CommentCancelListener(this))
        //监听输入内容变化
        findViewById<EditText>(R.id.etComment).addTextChangedListener(
            CommentCountWatcher(
                this
            )
        )
        //提交
        findViewById<TextView>(R.id.tvOk).setOnClickListener(CommentSubmitListener2(this))

        //显示键盘
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.etComment))
    }

    /**
     * 开关键盘
     */
    fun toggleKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both callers close the dialog with it, so it hides the keyboard whatever its state.
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.etComment).windowToken, 0)
    }

    /**
     * 设置提交回调监听
     */
    fun setOnCommentSubmitListener(onCommentSubmitClickListener: OnCommentSubmitListener): CommentDialog {
        // Returns this for chaining, as in
        // CommentDialog(ctx).setOnCommentSubmitListener(l).show().
        this.submitListener = onCommentSubmitClickListener
        return this
    }
}
