/*
 * Posted to the UI thread when the history response reports failure; it shows the status message
 * of the response stored on the history view.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadFail implements Runnable {
	private MessageHistoryLoader preload;

	MessageHistoryLoadFail(MessageHistoryLoader preload) {
		this.preload = preload;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.preload.historyView,
				WeShopMessageHistroyListView.getActivity(this.preload.historyView),
				WeShopMessageHistroyListView.getResponse(this.preload.historyView).status.message);
	}
}
