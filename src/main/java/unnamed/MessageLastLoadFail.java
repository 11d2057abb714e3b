/*
 * Posted to the UI thread when the latest-message response reports failure; it shows the status
 * message of the response stored on the list view.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

final class MessageLastLoadFail implements Runnable {
	private MessageLastLoader loader;

	MessageLastLoadFail(MessageLastLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		WeShopMessageLastListView.showError(this.loader.lastListView,
				WeShopMessageLastListView.getActivity(this.loader.lastListView),
				WeShopMessageLastListView.getResponse(this.loader.lastListView).status.message);
	}
}
