package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the log-out question of the user info: the dialog just closes. */
final class LogoutCancelClickListener implements DialogInterface.OnClickListener {

    LogoutCancelClickListener(LogoutClickListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
