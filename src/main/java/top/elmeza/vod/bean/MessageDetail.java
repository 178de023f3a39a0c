/*
 * Read-only holder of a message's title, time and body text. Nothing in the class sets these
 * fields, so any field left unfilled stays null.
 */
package top.elmeza.vod.bean;

/** One message in full ({@code /api.php/v1.message/detail}). */
public class MessageDetail {

    private String title;
    private String time;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
