/*
 * Lets the signed-in user change their avatar, open the nickname screen and send the service's
 * logout request. Each click reaches a method of the activity through a small listener class that
 * holds a reference to it. A chosen image comes back through onActivityResult, which passes its
 * path to uploadAvatar. The user info returned by the server is stored in UserSession, and
 * refreshAvatar then redraws the image from that session. Both network paths stop silently when
 * ServiceFactory yields no service.
 */
package top.elmeza.vod.ui.account

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import httpclient.request.RequestExecutor

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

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

class AccountSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_account_setting

    /**
     * Each click target is given its own listener here. The nickname listener needs no activity
     * reference because it starts the next screen from the clicked view's context.
     */
    override fun initListeners() {
        super.initListeners()
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener(AccountBackListener(this))
        findViewById<LinearLayout>(R.id.tvChangeAvator).setOnClickListener(AvatarClickListener(this))
        findViewById<TextView>(R.id.tvChangeNickname).setOnClickListener(NicknameClickListener)
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(LogoutClickListener(this))
    }

    /**
     * Reads the avatar from the session, so it shows whatever the last successful setUserInfo
     * stored. A missing user or an empty avatar hides the image view instead of loading anything.
     * Otherwise the avatar string is appended to ServiceFactory.baseUrl() to form the address, and
     * the loaded image is cropped to a circle.
     */
    override fun refreshAvatar() {
        super.refreshAvatar()
        val avatar = UserSession.getUserInfo()?.avatar
        if (avatar.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivAvatar).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivAvatar).visibility = View.VISIBLE
            Glide.with(mActivity)
                .load(ServiceFactory.baseUrl() + avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.ivAvatar))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code passed to forResult in openAvatarPicker. Other request
        // codes, and a picker closed without RESULT_OK, upload nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used, since the picker allows exactly one. An empty
            // list uploads nothing.
            if (selectList.size >= 1) {
                val localMedia = selectList[0]
                // 裁剪过则上传裁剪后的图片，否则上传原图
                if (localMedia.isCut) {
                    uploadAvatar(localMedia.cutPath)
                } else {
                    uploadAvatar(localMedia.path)
                }
            }
        }
    }

    private fun uploadAvatar(path: String) {
        val file = File(path)
        val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val service = ServiceFactory.create(VodApiService::class.java)
        if (NullCheck.isNull(service)) {
            return
        }
        RequestExecutor.execute(this, service.uploadAvatar(part), object : Callback<UserInfoBean>(this) {
            override fun onResponse(call: Call<NetworkResponse<UserInfoBean>>?, response: NetworkResponse<UserInfoBean>?) {
                // 更新全局登录信息
                val userInfo = response?.response_msg
                if (UserSession.setUserInfo(userInfo)) {
                    // 只有成功吐出成功的提示
                    super.onResponse(call, response)
                }
                // The avatar is redrawn whether or not the session update succeeded, so after a
                // failed update it shows the previously stored avatar again.
                refreshAvatar()
                // deleteOnExit only marks the file for removal when the JVM exits. This may be the
                // crop output or the original picked image.
                file.deleteOnExit()
            }
        })
    }

    /**
     * Sends the service's logout request, reached from the logout button through
     * LogoutClickListener. As in uploadAvatar, the returned user info replaces the session data
     * and the avatar is redrawn in either case.
     */
    private fun requestUserInfo() {
        val service = ServiceFactory.create(VodApiService::class.java)
        if (NullCheck.isNull(service)) {
            return
        }
        RequestExecutor.execute(this, service.logout(), object : Callback<UserInfoBean>(this) {
            override fun onResponse(call: Call<NetworkResponse<UserInfoBean>>?, response: NetworkResponse<UserInfoBean>?) {
                // 更新全局登录信息
                val userInfo = response?.response_msg
                if (UserSession.setUserInfo(userInfo)) {
                    // 只有成功吐出成功的提示
                    super.onResponse(call, response)
                }
                refreshAvatar()
            }
        })
    }

    /**
     * Opens the gallery for one image, with camera capture, preview and an uncompressed 1:1 crop.
     * The chosen result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private fun openAvatarPicker() {
        //  图片选择器
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_my_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .imageEngine(GlideImageEngine.INSTANCE)// 头像的话设置大点会看得清楚-_-
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    internal object NicknameClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(v.context, ChangeNicknameActivity::class.java)
            v.context.startActivity(intent)
        }
    }

    /**
     * Holds the activity so that a click can call its private openAvatarPicker.
     */
    internal class AvatarClickListener(private val activity: AccountSettingActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.openAvatarPicker()
        }
    }

    /**
     * Holds the activity so that a click can call its private requestUserInfo.
     */
    internal class LogoutClickListener(private val activity: AccountSettingActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.requestUserInfo()
        }
    }

    internal class AccountBackListener(private val activity: AccountSettingActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.finish()
        }
    }
}
