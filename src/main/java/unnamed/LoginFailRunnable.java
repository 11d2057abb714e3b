/*
 * Runs on the login view's handler after a refused or failed phone login. It shows the response's
 * status message as a short toast on the login activity, reached through the task's listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {
	private PhoneLoginTask task;
	private LoginResponse response;

	LoginFailRunnable(PhoneLoginTask task, LoginResponse res) {
		super();
		this.task = task;
		this.response = res;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), response.status.message, Toast.LENGTH_SHORT).show();
	}
}
