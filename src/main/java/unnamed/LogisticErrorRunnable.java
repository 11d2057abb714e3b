/*
 * Runs on the logistic view's handler to show the status message of a refused or failed logistic
 * response. The view is reached through the parser, its loader and the click listener.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopLogisticView;

final class LogisticErrorRunnable implements Runnable {
	private LogisticParseRunnable parser;

	LogisticErrorRunnable(LogisticParseRunnable parser) {
		super();
		this.parser = parser;
	}

	@Override
	public final void run() {
		WeShopLogisticView.showMessage(parser.loader.clickListener.view,WeShopLogisticView.getActivity(parser.loader.clickListener.view), parser.response.status.message);
	}
}
