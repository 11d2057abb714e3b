/*
 * Posted to the page handler when deleting a reply fails; it passes the response message to the
 * page's showMessage helper on the handler thread.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

final class DeleteReplyResultRunnable implements Runnable {
	private DeleteReplyTask task;
	private ActionResponse result;

	DeleteReplyResultRunnable(DeleteReplyTask task, ActionResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(task.owner.adapter.page, task.owner.adapter.page.activity, result.message);
	}
}
