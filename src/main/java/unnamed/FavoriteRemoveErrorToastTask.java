/*
 * Posted on the page's handler when the server refuses to remove a favorite. It shows the status
 * message from that response on the detail page.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * 提示（取消收藏失败）
 */
final class FavoriteRemoveErrorToastTask implements Runnable {
	private FavoriteToggleTask task;
	private ResponseWrapper result;

	FavoriteRemoveErrorToastTask(FavoriteToggleTask task, ResponseWrapper result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(task.listener.pageView, getActivity(task.listener.pageView),
				result.status.message);
	}
}
