/*
 * Posted to the page's handler when the server refuses a comment post. Its run shows the status
 * message from that response on the detail page through the page view's message helper.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * 评论发送失败提示
 */
final class CommentSentFailTask implements Runnable {
	private SendCommentTask task;
	private CommentAddResponse result;

	CommentSentFailTask(SendCommentTask task, CommentAddResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(task.listener.pageView, getActivity(task.listener.pageView),
				result.status.message);
	}
}
