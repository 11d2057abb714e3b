/*
 * Checks the phone number typed in the login view before asking for a verification code. An empty
 * or wrong-length entry gets a long toast. A valid one starts the code request on a new thread
 * and, at the same moment, a 60-second countdown on the send button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLoginView;

public final class LoginSendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public LoginSendCodeClickListener(WeShopLoginView loginView) {
		super();
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		if(WeShopLoginView.getPhoneEdit(loginView).getText().length()==0)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.user_phone_no_can_not_empty, Toast.LENGTH_LONG).show();
		}
		else if(WeShopLoginView.getPhoneEdit(loginView).getText().length()!=11)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.user_phone_no_valid, Toast.LENGTH_LONG).show();
		}
		else
		{						
			new Thread(new SendPhoneCodeTask(this)).start();
			new CountdownTask(loginView).execute(60);
		}
	}
}
