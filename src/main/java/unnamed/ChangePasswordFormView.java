/*
 * Inflates the change-password screen, finds the old and new password fields, wires the submit
 * text to a ChangePasswordClickListener and sets the activity's title bar. The activity is kept so
 * the background task can reach its handler, preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.ChangePasswordActivity;
import cn.ralrotra.client161788.R;

public final class ChangePasswordFormView extends RelativeLayout
{
    final ChangePasswordActivity activity;

    public ChangePasswordFormView(ChangePasswordActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changepasswordview, this);
        EditText oldPasswordInput = (EditText)findViewById(R.id.cp_old_edit);
        EditText newPasswordInput = (EditText)findViewById(R.id.cp_new_edit);
        ((TextView)findViewById(R.id.cp_submit_text)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordInput, newPasswordInput));
        activity.setTitleBar(getResources().getString(R.string.change_password_title), null);
    }
}
