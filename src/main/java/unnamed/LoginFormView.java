/*
 * Inflates the login screen, finds the username and password fields, and attaches a
 * LoginClickListener to the submit text. It then sets the activity's title bar, and keeps the
 * activity so the login task can use its handler, preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.LoginActivity;
import cn.ralrotra.client161788.R;

public final class LoginFormView extends RelativeLayout
{
    final LoginActivity activity;

    public LoginFormView(LoginActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.loginview, this);
        EditText usernameInput = (EditText)findViewById(R.id.login_name_edit);
        EditText passwordInput = (EditText)findViewById(R.id.login_password_edit);
        ((TextView)findViewById(R.id.login_submit_text)).setOnClickListener(new LoginClickListener(this, activity, usernameInput, passwordInput));
        activity.setTitleBar(getResources().getString(R.string.login_title), null);
    }
}
