package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

/**
 * Error dialog for a load that threw: retry reloads and cancel closes the activity. Failures to
 * show it are printed and dropped.
 */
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
            .setIcon(0x7f02009e)
            .setTitle(0x7f070028)
            .setMessage(error.getMessage())
            .setPositiveButton(0x7f070027, new CommodityErrorRetryListener(this))
            .setNegativeButton(0x7f070029, new CommodityErrorCancelListener(this))
            .show();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
