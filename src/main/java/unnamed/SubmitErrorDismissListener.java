package unnamed;

import android.content.DialogInterface;

/** Closes the alert of a refused "set as default". */
final class SubmitErrorDismissListener implements DialogInterface.OnClickListener {

    SubmitErrorDismissListener(ShowSubmitErrorRunnable runnable) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
