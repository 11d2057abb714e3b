package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

/**
 * Loads one page of 20 latest messages on a worker thread, setting the loading flag that the
 * scroll listener checks.
 */
public final class MessageLastLoader implements Runnable {
	final WeShopMessageLastListView lastListView;

	public MessageLastLoader(WeShopMessageLastListView view) {
		this.lastListView = view;
	}

	public final void run() {
		WeShopMessageLastListView.accessSetLoading(this.lastListView, true);
		try {
			WeShopMessageLastListView.accessSetResponse(
					this.lastListView,
					ApiClient.getLastMessages(
							WeShopMessageLastListView.accessActivity(this.lastListView),
							20,
							WeShopMessageLastListView.accessPageIndex(this.lastListView)));
			if (WeShopMessageLastListView.accessResponse(this.lastListView).status.success) {
				WeShopMessageLastListView.accessPostUpdate(this.lastListView);
			} else {
				// A failed status is reported through the handler on the UI thread. The flag is
				// cleared and the page steps back, so scrolling asks for the same page again.
				WeShopMessageLastListView.accessSetLoading(this.lastListView, false);
				WeShopMessageLastListView.accessSetPageIndex(this.lastListView, Math.max(1, WeShopMessageLastListView.accessPageIndex(this.lastListView) - 1));
				WeShopMessageLastListView.accessHandler(this.lastListView).post(
						new MessageLastLoadSuccess(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clear the flag so scrolling can start another load.
			WeShopMessageLastListView.accessSetLoading(this.lastListView, false);
			WeShopMessageLastListView.accessHandler(this.lastListView).post(
					new MessageLastLoadError(this, e));
		}
	}
}
