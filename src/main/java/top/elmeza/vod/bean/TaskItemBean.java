package top.elmeza.vod.bean;

/** One task of the task list. */
public class TaskItemBean {

    private String id;
    private String name;
    private String desc;
    /** Points the task gives; text so a number is shown without a decimal point. */
    private String num;
    /** Drawable resource id of the task's icon. */
    private int image;
    /** 1 = done. */
    private int finish;

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The second line under the name. */
    public String getDesc() {
        return desc;
    }

    public Object getNum() {
        return num;
    }

    public int getImage() {
        return image;
    }

    public int getFinish() {
        return finish;
    }
}
