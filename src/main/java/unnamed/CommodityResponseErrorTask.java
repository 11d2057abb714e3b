/*
 * UI-thread runnable that carries a response whose success flag was false and asks the detail view
 * to show that response's error in its hosting activity.
 */
package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

final class CommodityResponseErrorTask implements Runnable {

    CommodityResponseErrorTask(CommodityLoadTask commodityLoadTask, ActionResponse actionresponse) {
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
