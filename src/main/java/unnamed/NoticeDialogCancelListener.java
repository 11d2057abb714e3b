/*
 * Records the shown notice's ID under NotifyLastID in the main activity's notify prefs, then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.main;

/** [cancel] of the server's notice: it is not shown again. */
final class NoticeDialogCancelListener implements DialogInterface.OnClickListener {

    private NoticeDialogRunnable runnable;

    NoticeDialogCancelListener(NoticeDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Unlike the OK button, this saves only the ID and leaves NotifyLastCheckDate unchanged.
        main.getNotifyPrefs(this.runnable.main).putString("NotifyLastID", this.runnable.notifyId);
        dialog.dismiss();
    }
}
