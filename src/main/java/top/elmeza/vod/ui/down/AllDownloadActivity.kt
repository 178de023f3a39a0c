/*
 * Shows downloads in two pager tabs, in progress and finished, and reloads both lists whenever a
 * broadcast with action "acton_refresh" arrives. initView builds the two list fragments and hands
 * them to DownloadPagerAdapter. It then ties the TabLayout to the same ViewPager and registers the
 * receiver. onDestroy unregisters that receiver, so the two calls pair across the activity's
 * lifetime.
 */
package top.elmeza.vod.ui.down

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.download.ui.pager.DownloadPagerAdapter
import com.google.android.material.tabs.TabLayout
import jaygoo.library.m3u8downloader.view.DownloadItemList
import jaygoo.library.m3u8downloader.view.DownloadingItemList
import app.vod.core.ui.down.BackClickListener
import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity

class AllDownloadActivity : BaseActivity() {

    /**
     * Kept as fields so the receiver can reach the fragments; they stay null until initView runs,
     * and the receiver skips any list that is still null.
     */
    private var downloadingList: DownloadingItemList? = null
    private var downloadedList: DownloadItemList? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_all_download
    }

    override fun initData() {

    }
    override fun initView() {

        val list = ArrayList<Fragment>()
        downloadingList = DownloadingItemList()
        downloadedList = DownloadItemList()
        // The order of adding sets the page order: index 0 is the in-progress list, index 1 the
        // finished list.
        list.add(downloadingList!!)
        list.add(downloadedList!!)

        //设置适配器
        val adapter = DownloadPagerAdapter(supportFragmentManager, list, this)
        findViewById<ViewPager>(R.id.tab_vp).adapter = adapter

        //此处用自带的Tablayout，也可以使用第三方的类
        findViewById<TabLayout>(R.id.tl_down).setupWithViewPager(findViewById<ViewPager>(R.id.tab_vp))


        val filter = IntentFilter()
        filter.addAction("acton_refresh")
        // From Android 13 (TIRAMISU) an export flag must be passed; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(refreshReceiver, filter)
        }


        findViewById<ImageFilterButton>(R.id.backup).setOnClickListener(BackClickListener(this))
    }

    /**
     * Created when the activity is constructed, so it already exists when initView registers it.
     */
    var refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "acton_refresh") {
                if (null != downloadingList) {
                    downloadingList?.reload()
                }
                if (null != downloadedList) {
                    downloadedList?.reload()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes initView has registered the receiver; Android throws IllegalArgumentException
        // when unregistering a receiver that was never registered.
        unregisterReceiver(refreshReceiver)
    }

    companion object {
        /**
         * Launches the screen with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AllDownloadActivity::class.java))
        }
    }
}
