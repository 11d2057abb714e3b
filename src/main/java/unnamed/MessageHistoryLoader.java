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
		WeShopMessageHistroyListView.accessSetLoading(this.historyView, true);
		try {
			WeShopMessageHistroyListView.accessSetResponse(
					this.historyView,
					ApiClient.getMessageHistory(WeShopMessageHistroyListView.accessActivity(this.historyView),
							WeShopMessageHistroyListView.accessActionItem(this.historyView).actionParam, 10,
							WeShopMessageHistroyListView.accessPageIndex(this.historyView)));
			if (WeShopMessageHistroyListView.accessResponse(this.historyView).status.success) {
				WeShopMessageHistroyListView.accessPostUpdate(this.historyView);
			} else {
				// A failed status is shown through the handler, because dialogs need the UI
				// thread. The flag is cleared and the page steps back, so the placeholder row offers
				// the same page again.
				WeShopMessageHistroyListView.accessSetLoading(this.historyView, false);
				WeShopMessageHistroyListView.accessSetPageIndex(this.historyView, Math.max(1, WeShopMessageHistroyListView.accessPageIndex(this.historyView) - 1));
				WeShopMessageHistroyListView.accessHandler(this.historyView).post(
						new MessageHistoryLoadSuccess(this));
			}
		} catch (Exception e) {
			// Clear the flag so the placeholder row can offer loading again.
			WeShopMessageHistroyListView.accessSetLoading(this.historyView, false);
			WeShopMessageHistroyListView.accessHandler(this.historyView).post(
					new MessageHistoryLoadError(this, e));
		}
	}
}
