package unnamed;

import android.view.View;

/** The pick text of a comment row: picks the comment on a thread (ApproveRunnable). */
final class ApproveClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentItem item;
    final int position;

    ApproveClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new ApproveRunnable(this)).start();
    }
}
