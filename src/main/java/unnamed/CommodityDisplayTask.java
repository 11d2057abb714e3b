package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

/**
 * Shows a failed response's error on the UI thread for the loading view.
 */
final class CommodityDisplayTask implements Runnable {

    CommodityDisplayTask(CommodityLoadTask commodityLoadTask, ActionResponse actionresponse) {
        task = commodityLoadTask;
        result = actionresponse;
    }
    
    private ActionResponse result;
    private CommodityLoadTask task;
    
    @Override
	public final void run() {
        task.view.showResponseError(CommodityDetailPageView.getActivity(task.view), result);
    }
}
