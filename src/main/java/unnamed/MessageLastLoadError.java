/*
 * Posted to the UI thread by MessageLastLoader when the request throws; it shows the exception's
 * message through the list's error display.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

final class MessageLastLoadError implements Runnable {
	private MessageLastLoader loader;
	private Exception ex;

	MessageLastLoadError(MessageLastLoader loader, Exception e) {
		this.loader = loader;
		this.ex = e;
	}

	public final void run() {
		WeShopMessageLastListView.showError(this.loader.lastListView,
				WeShopMessageLastListView.getActivity(this.loader.lastListView),
				this.ex.getMessage());
	}
}
