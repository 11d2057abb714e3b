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
		WeShopMessageLastListView.setLoading(this.lastListView, true);
		try {
			WeShopMessageLastListView.setResponse(
					this.lastListView,
					ApiClient.getLastMessages(
							WeShopMessageLastListView.getActivity(this.lastListView),
							20,
							WeShopMessageLastListView.getPageIndex(this.lastListView)));
			if (WeShopMessageLastListView.getResponse(this.lastListView).status.success) {
				WeShopMessageLastListView.postUpdate(this.lastListView);
			} else {
				// A failed status is reported through the handler on the UI thread. The flag is
				// cleared and the page steps back, so scrolling asks for the same page again.
				WeShopMessageLastListView.setLoading(this.lastListView, false);
				WeShopMessageLastListView.setPageIndex(this.lastListView, Math.max(1, WeShopMessageLastListView.getPageIndex(this.lastListView) - 1));
				WeShopMessageLastListView.getHandler(this.lastListView).post(
						new MessageLastLoadFail(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clear the flag so scrolling can start another load.
			WeShopMessageLastListView.setLoading(this.lastListView, false);
			WeShopMessageLastListView.getHandler(this.lastListView).post(
					new MessageLastLoadError(this, e));
		}
	}
}
