/*
 * Displays a failed send. It reaches the history list view through the sending runnable's panel,
 * then hands that view's activity and the reply's status message to the view's error display.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

/**
 * Shows the send response's status message through the message-history view's dialog.
 */
final class MessageAddFailRunnable implements Runnable {
	private MessageAddRunnable sender;
	private MessageAddResponse response;

	MessageAddFailRunnable(MessageAddRunnable sender, MessageAddResponse response) {
		super();
		this.sender = sender;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showError(sender.panel.listView, WeShopMessageHistroyListView.getActivity(sender.panel.listView), response.status.message);		
	}

}
