/*
 * Posted to the UI thread by MessageHistoryLoader when the request throws; it shows the
 * exception's message through the history view's error display.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadError implements Runnable {
	private MessageHistoryLoader preload;
	private Exception ex;

	MessageHistoryLoadError(MessageHistoryLoader preload, Exception e) {
		this.preload = preload;
		this.ex = e;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.preload.historyView,
				WeShopMessageHistroyListView.getActivity(this.preload.historyView),
				this.ex.getMessage());
	}
}
