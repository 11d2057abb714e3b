/*
 * Click handler for the change-username form: it keeps the form and its password and new-username
 * fields for ChangeUsernameTask to read, and each click runs that task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client161788.ChangeUsernameActivity;

final class ChangeUsernameClickListener
    implements android.view.View.OnClickListener
{
    
	final ChangeUsernameFormView parent;
    final EditText passwordInput;
    final EditText usernameInput;
    
    ChangeUsernameClickListener(ChangeUsernameFormView formView, ChangeUsernameActivity activity, EditText passwordEdit, EditText usernameEdit)
    {
        parent = formView;
        passwordInput = passwordEdit;
        usernameInput = usernameEdit;
    }

    @Override
    public final void onClick(View view)
    {
        (new Thread(new ChangeUsernameTask(this))).start();
    }
}
