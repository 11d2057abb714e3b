/*
 * Dismisses whichever dialog was clicked, whatever button was pressed; the page passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 关闭对话框
public final class DetailDismissDialogListener implements OnClickListener {
	public DetailDismissDialogListener(WeShopDetailPageView page) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
