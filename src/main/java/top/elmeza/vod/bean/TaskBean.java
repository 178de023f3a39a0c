package top.elmeza.vod.bean;

import java.util.List;

/** The user's task list ({@code /api.php/v1.user/task}). */
public class TaskBean {

    private List<TaskItemBean> list;

    public List<TaskItemBean> getList() {
        return list;
    }
}
