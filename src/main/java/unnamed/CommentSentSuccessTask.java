/*
 * Runs on the page's handler after a comment post succeeds. It clears and unfocuses the reply box
 * and hides the keyboard. It then puts the returned reply at the front of the detail's comment
 * list and switches the page to tab 0.
 */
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
	private CommentAddResponse result;

	CommentSentSuccessTask(SendCommentTask task, CommentAddResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		task.listener.pageView.replyEdit.setText("");
		getInputManager(task.listener.pageView)
				.hideSoftInputFromWindow(task.listener.pageView.replyEdit.getWindowToken(), 0);
		task.listener.pageView.replyEdit.setBackgroundResource(R.drawable.ic_input_bg);
		task.listener.pageView.replyEdit.clearFocus();
		// With 1 or 2 comments the reply is simply prepended, giving 2 or 3. With 3 or more, the
		// item at index 2 is removed first, so a list of 3 stays at 3.
		if (getDetail(task.listener.pageView).comments.items != null
				&& getDetail(task.listener.pageView).comments.items.size() > 0) {
			if (getDetail(task.listener.pageView).comments.items.size() > 0
					&& getDetail(task.listener.pageView).comments.items.size() <= 2) {
				getDetail(task.listener.pageView).comments.items.add(0, result.reply);
				task.listener.pageView.replyAdapter.notifyDataSetChanged();
			} else {
				getDetail(task.listener.pageView).comments.items.remove(2);
				getDetail(task.listener.pageView).comments.items.add(0, result.reply);
				task.listener.pageView.replyAdapter.notifyDataSetChanged();
			}
		} else {
			// A null or empty list gets a new list and a fresh adapter, and the list view is made
			// visible in place of the empty tip.
			getDetail(task.listener.pageView).comments.items = new ArrayList<>();
			task.listener.pageView.emptyTipView.setVisibility(View.GONE);
			task.listener.pageView.replyList.setVisibility(View.VISIBLE);
			getDetail(task.listener.pageView).comments.items.add(result.reply);
			setReplyAdapter(task.listener.pageView,
					new ReplyListAdapter(task.listener.pageView, getDetail(task.listener.pageView).comments.items));
			task.listener.pageView.replyList.setAdapter(task.listener.pageView.replyAdapter);
		}
		// Tab 0 is selected on both paths, after the list and adapter have been updated.
		task.listener.pageView.setTab(0);
	}
}
