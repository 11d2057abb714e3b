package cn.ralrotra.client161788;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.DialogHost;
import unnamed.ManageAccountView;

/**
 * The account menu: change name, change password, log in, user info. Without a passport login it
 * first offers to log in or register.
 */
public class ManageAccountActivity extends BaseActivity {

	public ListView accountList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher.removeAllViews();
		ManageAccountView view = new ManageAccountView(this, this);
		dispatcher.addView(view);
		if (getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").equals("")) {
			new DialogHost(view).show();
		}
	}
}
