/*
 * Dialog button handler that opens LoginActivity from the host's parent activity with isExtends
 * set to true. It uses request code 1, so the reply comes back through that activity's
 * onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.LoginActivity;

final class LoginDialogListener implements DialogInterface.OnClickListener {

    private DialogHost mainActivity;

    LoginDialogListener(DialogHost activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent jump = new Intent();
        jump.setClass(mainActivity.parent.activity, LoginActivity.class);
        jump.putExtra("isExtends", true);
        mainActivity.parent.activity.startActivityForResult(jump, 1);
    }
}
