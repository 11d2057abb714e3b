/*
 * Runnable that reports a failed rename with a short load-failed toast on the parent's activity;
 * the exception passed in is not kept.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;

/** The rename request failed: says so. */
final class UsernameErrorRunnable implements Runnable {
    private ChangeUsernameTask task;

    UsernameErrorRunnable(ChangeUsernameTask task, Exception error) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.parent.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
