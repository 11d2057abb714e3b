/*
 * Shows a notice dialog from main with the given message. The OK listener reads url, notifyId and
 * checkDate from this runnable, so those fields are package-visible. The cancel button goes to
 * NoticeDialogCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

public final class NoticeDialogRunnable implements Runnable {

    final main main;

    final String url;

    private String message;

    final String notifyId;

    final String checkDate;

    public NoticeDialogRunnable(main main,
                                String url, String message,
                                String notifyId, String checkDate) {

        this.main = main;
        this.url = url;
        this.message = message;
        this.notifyId = notifyId;
        this.checkDate = checkDate;
    }

    @Override
    public final void run() {
        String okText = this.main.getString(R.string.notice_view);
        String cancelText = this.main.getString(R.string.notice_cancel);
        // With no URL, the buttons read i_know and CanalNotifyBtn instead of notice_view and
        // notice_cancel. url must not be null, since equals is called on it.
        if (this.url.equals("")) {
            okText = this.main.getString(
                    R.string.i_know);
            cancelText = this.main.getString(
                    R.string.CanalNotifyBtn);
        }
        new AlertDialog.Builder(this.main).setIcon(R.drawable.icon)
                .setTitle(R.string.notify_msg).setMessage(this.message)
                .setPositiveButton(okText, new NoticeDialogOkListener(this))
                .setNegativeButton(cancelText, new NoticeDialogCancelListener(this)).show();
    }
}
