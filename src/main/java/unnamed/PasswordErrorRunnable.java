/*
 * Shows a short load_failed toast when the password change request fails.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;

/** The password change request failed: says so. */
final class PasswordErrorRunnable implements Runnable {
    private ChangePasswordTask task;

    PasswordErrorRunnable(ChangePasswordTask task, Exception error) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The toast uses the activity reached through task.listener.parent, so those links must be
        // set when this runs.
        Toast.makeText(task.listener.parent.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
