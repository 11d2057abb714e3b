package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopLoginView;

/**
 * Hides the keyboard, then starts the phone-and-code login on a background thread.
 */
public final class LoginClickListener3 implements View.OnClickListener {
    final WeShopLoginView loginView;

	public LoginClickListener3(WeShopLoginView loginView) {
		super();
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		WeShopLoginView.getInputManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(loginView).getWindowToken(), 0);
		new Thread(new LoginTask2(this)).start();
	}
}
