/*
 * Closes the dialog, then ends PaylistActivity with the result code held in its payParams.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // The code is set before finish so the caller receives it.
        activity.setResult(activity.payParams.resultCode);
        activity.finish();
    }

    public PayDismissListener(PaylistActivity paylistactivity) {
        super();
        activity = paylistactivity;
    }

    private PaylistActivity activity;
}
