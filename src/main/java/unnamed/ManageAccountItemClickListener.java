/*
 * Item handler for the account-management list: it maps the tapped row to an activity, marks the
 * intent with isExtends=true and starts it from the ManageAccountView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.ChangePasswordActivity;
import cn.ralrotra.client161788.ChangeUsernameActivity;
import cn.ralrotra.client161788.LoginActivity;
import cn.ralrotra.client161788.ManageAccountActivity;
import cn.ralrotra.client161788.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener
{
    private ManageAccountView parent;

    ManageAccountItemClickListener(ManageAccountView parent, ManageAccountActivity manageaccountactivity)
    {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        Intent intent = new Intent();
        // Positions follow the order of the four labels set in ManageAccountView: 0 is change
        // username, 1 is change password, 2 is switch login and 3 is user info.
        switch (position)
        {
        case 0:
            intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
            break;
        case 1:
            intent.setClass(this.parent.activity, ChangePasswordActivity.class);
            break;
        case 2:
            intent.setClass(this.parent.activity, LoginActivity.class);
            break;
        case 3:
            intent.setClass(this.parent.activity, UserInfoActivity.class);
            break;
        default:
            break;
        }
        intent.putExtra("isExtends", true);
        this.parent.activity.startActivity(intent);
    }
}
