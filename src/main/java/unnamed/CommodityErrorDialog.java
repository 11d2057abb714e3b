/*
 * Runnable posted to the UI handler after a commodity load throws. It shows an alert with the
 * exception's message, a retry button handled by CommodityErrorRetryListener and a button handled
 * by CommodityErrorCancelListener that closes the page.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CommodityDetailPageView;

final class CommodityErrorDialog implements Runnable {

    CommodityErrorDialog(CommodityLoadTask commodityLoadTask, Exception exception) {
        task = commodityLoadTask;
        error = exception;
    }

    final CommodityLoadTask task;
    private Exception error;
    
    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(CommodityDetailPageView.getActivity(task.view)))
            .setIcon(R.drawable.icon)
            .setTitle(R.string.dialog_title)
            .setMessage(error.getMessage())
            .setPositiveButton(R.string.retry, new CommodityErrorRetryListener(this))
            .setNegativeButton(R.string.dialog_ok, new CommodityErrorCancelListener(this))
            .show();
        }
        catch(Exception exception) {
            // If building or showing the alert fails, the error is only printed and no dialog
            // appears.
            exception.printStackTrace();
        }
    }
}
