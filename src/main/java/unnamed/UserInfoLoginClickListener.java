/*
 * Dialog action that opens LoginActivity with isExtends set to true and finishes the activity held
 * by the owning LogoutClickListener's view. It matches RegisterClickListener apart from the target
 * screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.LoginActivity;

final class UserInfoLoginClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent();
        intent.setClass(owner.view.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        owner.view.activity.startActivity(intent);
        owner.view.activity.finish();
    }

    UserInfoLoginClickListener(LogoutClickListener logoutclicklistener)
    {
        super();
        owner = logoutclicklistener;
    }

    private LogoutClickListener owner;
}
