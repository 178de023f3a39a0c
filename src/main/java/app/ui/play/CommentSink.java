package app.ui.play;

import org.jetbrains.annotations.NotNull;

/**
 * 评论接收器
 */
public interface CommentSink {
    /**
     * The comment text is never null.
     */
    void onComment(@NotNull String comment);
}
