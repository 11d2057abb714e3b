/*
 * Login button handler: it reads the username and password fields, trims both, and starts a
 * LoginTask on a new thread with the trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client161788.LoginActivity;

final class LoginClickListener
    implements android.view.View.OnClickListener
{
    
	final LoginFormView parent;
    private EditText usernameInput;
    private EditText passwordInput;
    
    LoginClickListener(LoginFormView loginformview, LoginActivity loginactivity, EditText usernameEdit, EditText passwordEdit)
    {
        parent = loginformview;
        usernameInput = usernameEdit;
        passwordInput = passwordEdit;
    }
    
    @Override
    public final void onClick(View view)
    {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both trimmed values must be non-empty; otherwise the click does nothing and no message
        // is shown.
        if(username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginTask(this, username, password))).start();
    }
}
