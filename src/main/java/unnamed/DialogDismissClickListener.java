/*
 * Dialog button listener that only dismisses the dialog it was pressed in; the logistic view
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopLogisticView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
	public DialogDismissClickListener(WeShopLogisticView weShopLogisticView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
