/*
 * Logs the user out when the dialog button is clicked. It clears the in-memory login string, and
 * blanks the stored login string, username and password in the "login" preferences. It also resets
 * TSID and haveSend in the app's default preferences, sets result 1 and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UserInfoLogoutClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ApiUrlHelper.loginString = "";
        SharedPreferences.Editor editor = owner.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", "");
        editor.putString("username", "");
        editor.putString("password", "");
        // commit writes synchronously, so the cleared credentials are saved before the activity
        // finishes.
        editor.commit();
        owner.view.activity.setResult(1);
        SharedPreferences sharedpreferences = owner.view.activity.getBaseContext().getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE);
        PrefsHelper prefshelper = new PrefsHelper(sharedpreferences);
        prefshelper.put("TSID", "");
        prefshelper.put("haveSend", false);
        owner.view.activity.finish();
    }

    UserInfoLogoutClickListener(LogoutClickListener logoutclicklistener)
    {
        super();
        owner = logoutclicklistener;
    }

    private LogoutClickListener owner;
}
