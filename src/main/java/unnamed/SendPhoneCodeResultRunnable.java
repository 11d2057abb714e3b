/*
 * Runs on the login view's handler to show a send-code response's message through the view's
 * message display; it is posted only when the code request is refused or throws.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopLoginView;

final class SendPhoneCodeResultRunnable implements Runnable {
	private SendPhoneCodeTask task;
	private ActionResponse result;

	SendPhoneCodeResultRunnable(SendPhoneCodeTask task, ActionResponse res) {
		super();
		this.task = task;
		this.result = res;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(task.clickListener.loginView, WeShopLoginView.getActivity(task.clickListener.loginView),result.message);
	}
}
