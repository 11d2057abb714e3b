/*
 * When tapped, hides the soft keyboard shown for the login view's code field, then starts a thread
 * that logs in with the typed phone number and code.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
    final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView loginView) {
		super();
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		WeShopLoginView.getInputManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(loginView).getWindowToken(), 0);
		new Thread(new PhoneLoginTask(this)).start();
	}
}
