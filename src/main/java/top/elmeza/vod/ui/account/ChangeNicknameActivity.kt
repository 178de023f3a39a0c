/*
 * Screen where the user types a new nickname and submits it. The back button simply finishes the
 * activity. The finish button runs handleSubmit, which trims the text, rejects an empty value with
 * a toast and sends the rest through updateNickname. It stores the returned user info in
 * UserSession and closes the screen only when that store succeeds.
 */
package top.elmeza.vod.ui.account

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

import httpclient.request.RequestExecutor

import retrofit2.Call

import app.vod.core.api.Callback
import app.vod.core.api.NetworkResponse
import app.api.VodApiService
import app.vod.core.util.NullCheck
import app.vod.core.util.ServiceFactory
import app.vod.core.util.UserSession

import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity
import top.elmeza.vod.bean.UserInfoBean

class ChangeNicknameActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_change_nickname

    override fun initListeners() {
        super.initListeners()
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener(NicknameBackListener(this))
        findViewById<TextView>(R.id.tvFinish).setOnClickListener(FinishListener(this))
    }

    internal class NicknameBackListener(private val activity: ChangeNicknameActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.finish()
        }
    }

    internal class FinishListener(private val activity: ChangeNicknameActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.handleSubmit()
        }
    }

    private fun handleSubmit() {
        val etNickname = findViewById<EditText>(R.id.etNickname)
        // Trimming happens before the empty check, so input made only of spaces is rejected, and "
        // abc " is sent as "abc".
        val nickname = etNickname.text.trim().toString()
        if (nickname.isEmpty()) {
            ToastUtils.showShort(R.string.new_nickname_empty)
            return
        }
        val service = ServiceFactory.create(VodApiService::class.java)
        if (NullCheck.isNull(service)) {
            return
        }
        // The callback is built with mActivity rather than this. When setUserInfo returns false,
        // no success handling runs and the screen stays open with the typed text.
        RequestExecutor.execute(this, service.updateNickname(nickname), object : Callback<UserInfoBean>(mActivity) {
            override fun onResponse(call: Call<NetworkResponse<UserInfoBean>>?, response: NetworkResponse<UserInfoBean>?) {
                // 更新全局登录信息
                val userInfo = response?.response_msg
                if (UserSession.setUserInfo(userInfo)) {
                    // 只有成功吐出成功的提示
                    super.onResponse(call, response)
                    // The screen closes only after the new user info has been stored, so leaving
                    // it means the session already holds the updated nickname.
                    finish()
                }
            }
        })
    }
}
