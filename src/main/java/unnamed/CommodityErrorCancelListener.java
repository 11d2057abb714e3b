/*
 * Negative-button handler for the commodity load error dialog: it finishes the activity that hosts
 * the detail page view, which closes the page instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

final class CommodityErrorCancelListener implements DialogInterface.OnClickListener {

	private CommodityErrorDialog dialog;

    CommodityErrorCancelListener(CommodityErrorDialog commodityErrorDialog) {
    	dialog = commodityErrorDialog;
    }

	public void onClick(DialogInterface dialoginterface, int i) {
        CommodityDetailPageView.getActivity(dialog.task.view).finish();
    }
}
