package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.LoginActivity;

public final class LoginFormView extends RelativeLayout
{
    final LoginActivity activity;

    public LoginFormView(LoginActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, 2130903100, this);
        EditText usernameInput = (EditText)findViewById(2131296393);
        EditText passwordInput = (EditText)findViewById(2131296519);
        ((TextView)findViewById(2131296520)).setOnClickListener(new LoginClickListener(this, activity, usernameInput, passwordInput));
        activity.setTitleBar(getResources().getString(2131165353), null);
    }
}
