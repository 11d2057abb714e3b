/*
 * When shaking stops, the cart summary task and the detail task held by the page view are each
 * cancelled with cancel(true). A task field that is null is skipped.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 回调：取消未完成的任务
 * 
 */
public final class PendingTaskCanceller implements ShakeCallback {
	private WeShopDetailPageView pageView;

	public PendingTaskCanceller(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onShakeStop() {
		if (getCartSummaryTask(pageView) != null) {
			getCartSummaryTask(pageView).cancel(true);
		}
		if (getDetailTask(pageView) != null) {
			getDetailTask(pageView).cancel(true);
		}
	}

}
