/*
 * Inflates the change-username screen, finds the password and new-username fields, attaches a
 * ChangeUsernameClickListener to the submit text and sets the title bar. The activity is stored so
 * the background task can reach its handler, preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.ChangeUsernameActivity;
import cn.ralrotra.client161788.R;

public final class ChangeUsernameFormView extends RelativeLayout
{
    final ChangeUsernameActivity activity;

    public ChangeUsernameFormView(ChangeUsernameActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changeusernameview, this);
        EditText passwordInput = (EditText)findViewById(R.id.cu_password_edit);
        EditText usernameInput = (EditText)findViewById(R.id.cu_username_edit);
        ((TextView)findViewById(R.id.cu_submit_text)).setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordInput, usernameInput));
        activity.setTitleBar(getResources().getString(R.string.change_username_title), null);
    }
}
