/*
 * Read-only holder of a comment's author nickname and text. Nothing in the class sets them.
 */
package top.elmeza.vod.bean;

/** One comment of a video. */
public class CommentBean {

    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
