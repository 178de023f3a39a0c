/*
 * Shows the cast screen layout, hiding the status bar while supplying the layout id.
 */
package top.elmeza.vod.ui.play

import com.blankj.utilcode.util.BarUtils
import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity

class CastScreenActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        //沉浸状态栏
        BarUtils.setStatusBarVisibility(this, false)
        return R.layout.activity_cast_screen
    }

}
