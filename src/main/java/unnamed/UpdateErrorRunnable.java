/*
 * Runnable that ends a failed update check: it closes the activity's progress dialog and shows a
 * long toast of the failure text followed by the exception message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

/** The update check failed. */
final class UpdateErrorRunnable implements Runnable {

    private UpdateCheckTask task;
    private Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        OptionListActivity activity = this.task.tag.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // An exception with no message shows the text "null" after the failure text.
        Toast.makeText(activity, activity.getString(R.string.update_failed) + " " + this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
