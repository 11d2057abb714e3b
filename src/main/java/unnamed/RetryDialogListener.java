package unnamed;

import android.content.DialogInterface;

/** The Retry button of a load error dialog. */
public final class RetryDialogListener implements DialogInterface.OnClickListener {

    private RetryCallback callback;

    public RetryDialogListener(RetryCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.retry();
    }
}
