/*
 * Runs the promotion center screen. On setup it issues two requests through RequestExecutor: user
 * detail, handled by ExpandSummaryCallback, and user level config, handled by ExpandListCallback.
 * It also routes clicks on the back, "my expand" and share views. Each loader builds its own
 * VodApiService through ServiceFactory and returns without a request or message when that service
 * is null.
 */
package top.elmeza.vod.ui.expand

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.VodApiService
import app.vod.core.ui.expand.ExpandListCallback
import app.vod.core.ui.expand.ExpandSummaryCallback
import app.vod.core.util.NullCheck
import app.vod.core.util.ServiceFactory
import httpclient.request.RequestExecutor
import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity
import top.elmeza.vod.ui.share.ShareActivity

/**
 * 推广中心
 */
class ExpandCenterActivity : BaseActivity(), View.OnClickListener {

    /**
     * The summary request is issued before the list request, but this order says nothing about
     * which response is handled first.
     */
    override fun initData() {
        super.initData()
        loadExpandSummary()
        loadExpandList()
    }

    override fun initView() {
        super.initView()
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_expand).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
    }

    private fun loadExpandList() {
        val vodApi = ServiceFactory.create(VodApiService::class.java)
        if (NullCheck.isNull(vodApi)) {
            return
        }
        // Unlike the summary request, this one passes activityContext() as the executor context
        // and also gives it to the callback.
        RequestExecutor.execute(activityContext(), vodApi.getUserLevelConfig(), ExpandListCallback(this, activityContext()))
    }

    private fun loadExpandSummary() {
        val vodApi = ServiceFactory.create(VodApiService::class.java)
        if (NullCheck.isNull(vodApi)) {
            return
        }
        RequestExecutor.execute(this, vodApi.getUserDetail(), ExpandSummaryCallback(this))
    }

    /**
     * Identifies the clicked view by comparing it with a fresh findViewById lookup for each id;
     * only the three views wired in initView reach this method.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<RelativeLayout>(R.id.rlBack)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_my_expand)) {

            // 切换到推广管理界面
            startActivity(Intent(this, MyExpandActivity::class.java))
        } else if (v == findViewById<RelativeLayout>(R.id.rl_share)) {
            // 切换到分享界面
            startActivity(Intent(this, ShareActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expand_center
    }
}
