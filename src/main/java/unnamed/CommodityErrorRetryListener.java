/*
 * Retry-button handler for the commodity error dialog: it shows the view's loading dialog again
 * and starts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

final class CommodityErrorRetryListener implements DialogInterface.OnClickListener {

	private CommodityErrorDialog dialog;

    CommodityErrorRetryListener(CommodityErrorDialog commodityErrorDialog) {
    	dialog = commodityErrorDialog;
    }
	
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// The dialog is shown first so that it is visible while the background load runs.
		CommodityDetailPageView.getLoadingDialog(dialog.task.view)
		.show();
		(new Thread(CommodityDetailPageView.getLoadTask(dialog.task.view))).start();
	}
}
