/*
 * Runnable that ends an update check that found no newer version: it closes the activity's
 * progress dialog, then shows the server's status message in a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.OptionListActivity;

/** No newer version: shows the server's message. */
final class UpdateResultRunnable implements Runnable {

    private UpdateCheckTask task;
    private UpdateInfo info;

    UpdateResultRunnable(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void run() {
        OptionListActivity.getProgressDialog(this.task.tag.adapter.activity).dismiss();
        Toast.makeText(this.task.tag.adapter.activity, this.info.result.message, Toast.LENGTH_LONG).show();
    }
}
