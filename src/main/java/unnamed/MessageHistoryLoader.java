package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

/**
 * Loads one page of 10 history messages on a worker thread. The adapter's placeholder row reads
 * the loading flag set here.
 */
public final class MessageHistoryLoader implements Runnable {
	final WeShopMessageHistroyListView historyView;

	public MessageHistoryLoader(WeShopMessageHistroyListView view) {
		this.historyView = view;
	}

	public final void run() {
		WeShopMessageHistroyListView.setLoading(this.historyView, true);
		try {
			WeShopMessageHistroyListView.setResponse(
					this.historyView,
					ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(this.historyView),
							WeShopMessageHistroyListView.getActionItem(this.historyView).actionParam, 10,
							WeShopMessageHistroyListView.getPageIndex(this.historyView)));
			if (WeShopMessageHistroyListView.getResponse(this.historyView).status.success) {
				WeShopMessageHistroyListView.postUpdate(this.historyView);
			} else {
				// A failed status is shown through the handler, because dialogs need the UI
				// thread. The flag is cleared and the page steps back, so the placeholder row offers
				// the same page again.
				WeShopMessageHistroyListView.setLoading(this.historyView, false);
				WeShopMessageHistroyListView.setPageIndex(this.historyView, Math.max(1, WeShopMessageHistroyListView.getPageIndex(this.historyView) - 1));
				WeShopMessageHistroyListView.getHandler(this.historyView).post(
						new MessageHistoryLoadFail(this));
			}
		} catch (Exception e) {
			// Clear the flag so the placeholder row can offer loading again.
			WeShopMessageHistroyListView.setLoading(this.historyView, false);
			WeShopMessageHistroyListView.getHandler(this.historyView).post(
					new MessageHistoryLoadError(this, e));
		}
	}
}
