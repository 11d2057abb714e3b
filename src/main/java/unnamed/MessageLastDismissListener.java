/*
 * Dialog button listener for the latest-message list that dismisses the dialog it belongs to and
 * does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

public final class MessageLastDismissListener implements DialogInterface.OnClickListener {
	public MessageLastDismissListener(
			WeShopMessageLastListView weShopMessageLastListView) {
	}

	public final void onClick(DialogInterface dlg, int pos) {
		dlg.dismiss();
	}
}
