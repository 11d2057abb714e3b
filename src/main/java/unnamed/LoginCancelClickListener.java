package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the log-in-or-register prompt of the user info: the dialog just closes. */
final class LoginCancelClickListener implements DialogInterface.OnClickListener {

    LoginCancelClickListener(LogoutClickListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
