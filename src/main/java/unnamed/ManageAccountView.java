/*
 * Inflates a list layout and fills it with four account actions: change username, change password,
 * switch login and user info. It installs ManageAccountItemClickListener to handle taps and sets
 * the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.ManageAccountActivity;
import cn.ralrotra.client161788.R;

public final class ManageAccountView extends RelativeLayout
{
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.listlayout, this);
        // The list is stored on the activity's accountList field, and the steps below configure it
        // through that field.
        activity.accountList = ((ListView)findViewById(R.id.listlayout_list));
        activity.accountList.setDividerHeight(1);
        // The label order here must match the position switch in ManageAccountItemClickListener.
        activity.accountList.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.change_username_title), activity.getString(R.string.change_password), activity.getString(R.string.login_switch), activity.getString(R.string.user_info) }));
        activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.setTitleBar(getResources().getString(R.string.manage_account), null);
    }
}
