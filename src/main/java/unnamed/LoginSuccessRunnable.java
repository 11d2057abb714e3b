/*
 * Runs on the login view's handler after a successful phone login. It shows the server's status
 * message as a short toast, then finishes the login activity, so the toast is made before the
 * screen closes.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private PhoneLoginTask task;
	private LoginResponse response;

	LoginSuccessRunnable(PhoneLoginTask task, LoginResponse res) {
		super();
		this.task = task;
		this.response = res;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), response.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(task.listener.loginView).finish();
	}
}
