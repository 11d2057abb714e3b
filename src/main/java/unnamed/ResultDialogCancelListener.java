/*
 * A dialog button that only dismisses; the task passed to the constructor is neither used nor
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the result dialog. */
final class ResultDialogCancelListener implements DialogInterface.OnClickListener {

    ResultDialogCancelListener(ResultDialogTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
