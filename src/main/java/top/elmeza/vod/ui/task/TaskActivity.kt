/*
 * Shows a list of tasks, with one row per TaskItemBean giving its name, its description and its
 * point reward. TaskAdapter is created lazily and attached to the rvTask list with a vertical
 * LinearLayoutManager. loadTasks builds the API service and passes its getTask request to
 * RequestExecutor, along with a TaskCallback that holds this activity. The companion start method
 * opens the screen with a pair of animation resources.
 */
package top.elmeza.vod.ui.task

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import httpclient.request.RequestExecutor
import app.api.VodApiService
import app.vod.core.ui.down.BackClickListener
import app.vod.core.ui.task.TaskCallback
import app.vod.core.util.NullCheck
import app.vod.core.util.ServiceFactory
import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity
import top.elmeza.vod.bean.TaskItemBean

class TaskActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        // Setting light status-bar mode here means it is applied whenever the layout id is asked
        // for, before the id is returned.
        BarUtils.setStatusBarLightMode(this, true)
        return R.layout.activity_task
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(BackClickListener(this))
    }

    private val taskAdapter by lazy { TaskAdapter() }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.rvTask).layoutManager = LinearLayoutManager(context())
        findViewById<RecyclerView>(R.id.rvTask).adapter = taskAdapter
    }

    override fun initData() {
        super.initData()
        loadTasks()
    }

    private fun loadTasks() {
        val api = ServiceFactory.create(VodApiService::class.java)
        // When the factory yields no API object, no request is made.
        if (NullCheck.isNull(api)) return
        RequestExecutor.execute(
            context(), api.getTask(),
            TaskCallback(this, context())
        )
    }

    class TaskAdapter : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.item_task) {
        override fun convert(helper: BaseViewHolder, bean: TaskItemBean?) {
            // A null row returns early, so the row's views keep whatever text they already had.
            if (bean == null) return
            helper.setText(R.id.item_tv_task_t1, bean.name)
            helper.setText(R.id.item_tv_task_t2, bean.desc)
            // A reward of 5 is shown as "+5分".
            helper.setText(R.id.item_tv_task_t3, "+${bean.num}分")
        }
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(TaskActivity::class.java, R.anim.slide_in_right, R.anim.no_anim)
        }
    }
}
