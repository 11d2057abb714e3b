/*
 * Posted on the page's handler when adding a favorite is refused or the toggle request throws. It
 * shows the response's status message, which the toggle task sets to the server_error string on
 * exceptions.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * 提示（收藏失败）
 */
final class FavoriteErrorToastTask implements Runnable {
	private FavoriteToggleTask task;
	private ResponseWrapper result;

	FavoriteErrorToastTask(FavoriteToggleTask task, ResponseWrapper result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(task.listener.pageView, getActivity(task.listener.pageView),
				result.status.message);
	}
}
