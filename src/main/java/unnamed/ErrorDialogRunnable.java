/*
 * Shows a dialog with an exception's message. Retry goes to ErrorRetryListener and exit goes to
 * ErrorDialogCancelListener, and each button listener receives this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

public final class ErrorDialogRunnable implements Runnable {

    /**
     * Package-visible so the button listeners can reach the activity.
     */
    final main main;
    private Exception error;

    public ErrorDialogRunnable(main main, Exception error) {
        this.main = main;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.main).setIcon(R.drawable.icon)
                .setTitle(R.string.dialog_title)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.retry,
                        new ErrorRetryListener(this))
                .setNegativeButton(R.string.exit_app,
                        new ErrorDialogCancelListener(this)).show();
    }
}
