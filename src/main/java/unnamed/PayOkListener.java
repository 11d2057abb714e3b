/*
 * A dialog's positive button: it dismisses the dialog first, then asks PayService to install the
 * plug-in for the task's activity.
 */
package unnamed;

import android.content.DialogInterface;

/** Installs the missing UnionPay plug-in. */
public final class PayOkListener implements DialogInterface.OnClickListener {

    private PayTask task;

    public PayOkListener(PayTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PayService.installPlugin(task.activity);
    }
}
