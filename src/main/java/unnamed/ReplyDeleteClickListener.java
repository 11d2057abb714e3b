/*
 * Keeps the adapter, the reply and its row position for DeleteReplyTask, which reads these fields
 * on the new thread each tap starts.
 */
package unnamed;

import android.view.View;

/** Deletes the user's own reply on a worker thread. */
final class ReplyDeleteClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final CommentItem item;
    final int position;

    ReplyDeleteClickListener(ReplyListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new DeleteReplyTask(this)).start();
    }
}
