/*
 * Bridges the comment dialog's submit callback to the detail fragment held by the owning button
 * listener, passing the entered text unchanged to its send-comment method.
 */
package app.ui.play;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.CommentDialog;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 评论提交监听器
 */
public final class CommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
    public final CommentButtonListener owner;

    public CommentSubmitListener(CommentButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentSubmit(@NotNull String comment) {
        VideoDetailFragment.sendComment(owner.videoFragment, comment);
    }
}
