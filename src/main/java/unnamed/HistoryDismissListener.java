/*
 * Dialog button listener for the history view that only dismisses the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

public final class HistoryDismissListener implements DialogInterface.OnClickListener {
	public HistoryDismissListener(WeShopMessageHistroyListView view) {
	}

	public final void onClick(DialogInterface dlg, int pos) {
		dlg.dismiss();
	}
}
