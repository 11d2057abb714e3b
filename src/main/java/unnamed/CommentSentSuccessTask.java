package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.view.View;

import cn.ralrotra.client161788.R;

import java.util.ArrayList;

/**
 * UI更新（评论）
 */
final class CommentSentSuccessTask implements Runnable {
	private SendCommentTask task;
	private UploadResponse result;

	CommentSentSuccessTask(SendCommentTask task, UploadResponse result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * Runs on the UI thread: clears and unfocuses the input and hides the keyboard, then puts the
	 * new reply first.
	 */
	@Override
	public final void run() {
		getCommentInput(task.listener.pageView).setText("");
		getInputManager(task.listener.pageView)
				.hideSoftInputFromWindow(getCommentInput(task.listener.pageView).getWindowToken(), 0);
		getCommentInput(task.listener.pageView).setBackgroundResource(R.drawable.ic_input_bg);
		getCommentInput(task.listener.pageView).clearFocus();
		if (getDetail(task.listener.pageView).comments.items != null
				&& getDetail(task.listener.pageView).comments.items.size() > 0) {
			// With one or two items the reply is just prepended. With more, index 2 is removed
			// first, so 3 stays 3.
			if (getDetail(task.listener.pageView).comments.items.size() > 0
					&& getDetail(task.listener.pageView).comments.items.size() <= 2) {
				getDetail(task.listener.pageView).comments.items.add(0, result.reply);
				getReplyAdapter(task.listener.pageView).notifyDataSetChanged();
			} else {
				getDetail(task.listener.pageView).comments.items.remove(2);
				getDetail(task.listener.pageView).comments.items.add(0, result.reply);
				getReplyAdapter(task.listener.pageView).notifyDataSetChanged();
			}
		} else {
			// A null or empty list gets a new list and a fresh adapter, and the list view is made
			// visible.
			getDetail(task.listener.pageView).comments.items = new ArrayList<>();
			getReplyListView(task.listener.pageView).setVisibility(View.VISIBLE);
			getDetail(task.listener.pageView).comments.items.add(result.reply);
			setReplyAdapter(task.listener.pageView,
					new ReplyListAdapter(task.listener.pageView, getDetail(task.listener.pageView).comments.items));
			getReplyListView(task.listener.pageView).setAdapter(getReplyAdapter(task.listener.pageView));
		}
		task.listener.pageView.setTab(0);
	}
}
