/*
 * Runs through the activity's handler after a refused or failed logout: it shows the logout-failed
 * toast and dismisses the progress dialog, leaving the user on the same screen.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

final class LogoutFailTask implements Runnable {

    private LogoutTask task;

    @Override
    public final void run() {
        Toast.makeText(task.listener.owner.parent.activity, task.listener.owner.parent.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
    }

    LogoutFailTask(LogoutTask logouttask) {
        task = logouttask;
    }
}
