package unnamed;

import android.content.DialogInterface;

/** [exit] of the load error dialog: leaves the app. */
final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {

    private ErrorDialogRunnable runnable;

    ErrorDialogCancelListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.runnable.main.finish();
    }
}
