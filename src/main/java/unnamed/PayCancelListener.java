package unnamed;

import android.content.DialogInterface;

/** Leaves the UnionPay plug-in uninstalled: only closes the dialog. */
public final class PayCancelListener implements DialogInterface.OnClickListener {

    public PayCancelListener(PayTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
