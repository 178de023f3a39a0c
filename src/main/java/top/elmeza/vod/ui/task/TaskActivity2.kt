/*
 * Shows a task list on a screen opened with a slide-in animation. initRecyclerView sets up the
 * RecyclerView with a linear layout, TaskItemDecoration and the lazily built adapter, and initData
 * asks VodApiService.getTask() for data with a TaskCallback handling the response. Each row shows
 * a name, a "+num" count and an image, and toggles between a to-do and a done state. Tapping the
 * more-tasks row closes the screen and posts a sticky OpenShareEvent.
 */
package top.elmeza.vod.ui.task

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.VodApiService
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import httpclient.request.RequestExecutor
import org.greenrobot.eventbus.EventBus
import app.vod.core.ui.task.AdapterInitializer
import app.vod.core.ui.down.BackClickListener
import app.vod.core.ui.task.TaskCallback
import app.vod.core.ui.task.TaskClickListener
import app.vod.core.ui.task.TaskItemDecoration
import app.vod.core.util.NullCheck
import app.vod.core.util.ServiceFactory
import top.elmeza.vod.R
import top.elmeza.vod.base.BaseActivity
import top.elmeza.vod.bean.OpenShareEvent
import top.elmeza.vod.bean.TaskItemBean

class TaskActivity2 : BaseActivity(), View.OnClickListener {

    /**
     * Built through the AdapterInitializer delegate on first access, which happens when
     * initRecyclerView assigns it to the list.
     */
    private val taskAdapter by lazy(AdapterInitializer(this))

    override fun getLayoutId(): Int = R.layout.activity_task2

    companion object {
        /**
         * Needs no Context argument; it uses a right-slide enter animation and no_anim for the
         * outgoing screen.
         */
        fun start() {
            ActivityUtils.startActivity(
                TaskActivity2::class.java,
                R.anim.slide_in_right,
                R.anim.no_anim
            )
        }
    }

    class TaskAdapter(activity: Activity) : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.item_task2) {
        var activity: Activity

        init {
            this.activity = activity
        }

        /**
         * A null bean leaves the row's views as they were.
         */
        override fun convert(helper: BaseViewHolder, bean: TaskItemBean?) {
            bean?.let {
                helper.setText(R.id.tv_name, it.name)
                // A num of 5 is shown as "+5".
                helper.setText(R.id.tv_num, "+" + it.num)
                helper.getView<ImageView>(R.id.iv_image).setImageResource(it.image)

                val rlStatus = helper.getView<View>(R.id.rl_status)
                // Only a finish value of exactly 1 counts as done; 0 or any other value shows the
                // to-do state.
                if (it.finish == 1) {
                    helper.getView<TextView>(R.id.tv_gotodo).visibility = View.GONE
                    helper.getView<TextView>(R.id.tv_done).visibility = View.VISIBLE
                    // Clears any listener a recycled row may still hold from an unfinished task it
                    // showed before.
                    rlStatus.setOnClickListener(null)
                } else {
                    helper.getView<TextView>(R.id.tv_gotodo).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_done).visibility = View.GONE
                    // The task id is stored on the view under the rl_status key, next to the click
                    // listener for this row.
                    rlStatus.setTag(R.id.rl_status, it.id)
                    rlStatus.setOnClickListener(TaskClickListener(this, helper, it))
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(BackClickListener(this))
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        findViewById<RecyclerView>(R.id.rvTask).layoutManager = LinearLayoutManager(context())
        findViewById<RecyclerView>(R.id.rvTask).addItemDecoration(TaskItemDecoration(this@TaskActivity2))
        findViewById<RecyclerView>(R.id.rvTask).adapter = taskAdapter
        findViewById<RelativeLayout>(R.id.rl_day_task).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_more_task).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        requestTasks()
    }

    private fun requestTasks() {
        val api: VodApiService = ServiceFactory.create(VodApiService::class.java)
        // If the service could not be created, no request is sent.
        if (NullCheck.isNull(api)) return
        RequestExecutor.execute(context(), api.getTask(), TaskCallback(this@TaskActivity2, context()))
    }

    override fun onClick(v: View?) {
        when (v) {
            // Compares v with the views looked up by id; a tap on the day-task row matches here
            // but does nothing.
            findViewById<RelativeLayout>(R.id.rl_day_task) -> {
            }
            findViewById<RelativeLayout>(R.id.rl_more_task) -> {
                finish()
                // Posted as sticky, so a subscriber that registers after this screen closes still
                // receives the event.
                EventBus.getDefault().postSticky(OpenShareEvent())
            }
        }
    }
}
