/*
 * Dialog button handler that only dismisses the dialog; the owner reference it keeps is not read
 * here.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the shake error dialog. */
final class ShakeErrorCloseListener implements DialogInterface.OnClickListener {

    final ShakeErrorDialog owner;

    ShakeErrorCloseListener(ShakeErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
