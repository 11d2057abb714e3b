/*
 * Runnable and dialog listener in one object. run closes the update check's progress dialog and
 * offers the download, and the positive button, wired back to this object, opens the download link
 * through a view intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

/** A newer version is there: offers to download it. */
final class UpdatePromptRunnable implements Runnable, DialogInterface.OnClickListener {

    private UpdateCheckTask task;
    private String message;
    private String downloadUrl;

    UpdatePromptRunnable(UpdateCheckTask task, String message, String downloadUrl) {
        this.task = task;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void run() {
        OptionListActivity activity = this.task.tag.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // Passing this as the positive listener routes that button to onClick below; the negative
        // button has no listener and only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.option_update)
                .setMessage(this.message).setPositiveButton(R.string.update_download, this)
                .setNegativeButton(R.string.not_do, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.task.tag.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.downloadUrl)));
    }
}
