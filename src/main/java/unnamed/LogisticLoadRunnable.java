/*
 * Fetches the trace for the selected package on a worker thread, sending that item's type value.
 * It then closes the view's progress dialog and posts the response to the view's handler for
 * parsing on the UI thread. An exception also closes the dialog and posts an empty response
 * carrying a server-error message.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable {
	final LogisticClickListener clickListener;

	LogisticLoadRunnable(LogisticClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			LogisticResponse res = ApiClient.getLogistic(WeShopLogisticView.getActivity(clickListener.view),this.clickListener.selectedItem.type);
			// The dialog is closed from this worker thread before the result is posted.
			WeShopLogisticView.getProgressDialog(clickListener.view).dismiss();
			WeShopLogisticView.getHandler(clickListener.view).post(new LogisticParseRunnable(this,res));
		} catch (Exception e) {
			WeShopLogisticView.getProgressDialog(clickListener.view).dismiss();
			e.printStackTrace();
			// A request that failed is told like a refused one; the list stays.
			LogisticResponse res = new LogisticResponse(new JSONObject());
			res.status.message = WeShopLogisticView.getActivity(clickListener.view).getString(R.string.server_error);
			WeShopLogisticView.getHandler(clickListener.view).post(new LogisticParseRunnable(this,res));
		}		
	}
}
