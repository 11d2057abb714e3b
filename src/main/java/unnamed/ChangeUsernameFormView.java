package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.ChangeUsernameActivity;

public final class ChangeUsernameFormView extends RelativeLayout
{
    final ChangeUsernameActivity activity;

    public ChangeUsernameFormView(ChangeUsernameActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, 2130903057, this);
        EditText passwordInput = (EditText)findViewById(2131296328);
        EditText usernameInput = (EditText)findViewById(2131296329);
        ((TextView)findViewById(2131296331)).setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordInput, usernameInput));
        activity.setTitleBar(getResources().getString(2131165346), null);
    }
}
