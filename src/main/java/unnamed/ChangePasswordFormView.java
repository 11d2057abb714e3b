package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.ChangePasswordActivity;

public final class ChangePasswordFormView extends RelativeLayout
{
    final ChangePasswordActivity activity;

    public ChangePasswordFormView(ChangePasswordActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, 2130903063, this);
        EditText oldPasswordInput = (EditText)findViewById(2131296344);
        EditText newPasswordInput = (EditText)findViewById(2131296345);
        ((TextView)findViewById(2131296346)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordInput, newPasswordInput));
        activity.setTitleBar(getResources().getString(2131165347), null);
    }
}
