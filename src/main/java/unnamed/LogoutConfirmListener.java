/*
 * On confirming logout, shows the progress dialog on the UI thread and runs LogoutTask on a new
 * thread; LogoutSuccessTask or LogoutFailTask later dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutOwner owner;

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        OptionListActivity.getProgressDialog(owner.parent.activity).show();
        (new Thread(new LogoutTask(this))).start();
    }

    LogoutConfirmListener(LogoutOwner m) {
        owner = m;
    }
}
