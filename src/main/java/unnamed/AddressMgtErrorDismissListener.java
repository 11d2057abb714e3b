package unnamed;

import android.content.DialogInterface;

/** Closes the alert of a refused receiver list. */
final class AddressMgtErrorDismissListener implements DialogInterface.OnClickListener {

    AddressMgtErrorDismissListener(AddressMgtLoadTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
