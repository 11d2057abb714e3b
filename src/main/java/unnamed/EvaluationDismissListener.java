/*
 * Dialog button listener that only dismisses its dialog; the evaluation view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

public final class EvaluationDismissListener implements DialogInterface.OnClickListener {

    public EvaluationDismissListener(WeShopEvaluationView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
