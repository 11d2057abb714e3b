/*
 * Loads a commodity detail page on a worker thread. A loading flag on the view stops a second run
 * from starting while one is active. The fetched result is stored on the view and then handled in
 * one of three ways. A response whose success flag is false is passed to
 * CommodityResponseErrorTask on the UI handler. A successful response is rendered through setUI,
 * and the loading dialog is dismissed. A thrown exception clears the flag, dismisses the dialog
 * and posts CommodityErrorDialog.
 */
package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

public final class CommodityLoadTask implements Runnable {
	
	final CommodityDetailPageView view;
	public CommodityLoadTask(CommodityDetailPageView commodityDetailPageView) {
		view = commodityDetailPageView;
	}

	public final void run() {
        // The flag is checked and then set, so a run that finds it already set returns without
        // doing anything.
        if(!CommodityDetailPageView.isLoading(view)) {
            CommodityDetailPageView.setLoading(view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                CommodityDetailPageView.setDetailResult(view,
                		ApiClient.fetchDetail(
                		CommodityDetailPageView.getActivity(view),
                		CommodityDetailPageView.getActionItem(view).zid,
                        CommodityDetailPageView.getActionItem(view).actionId,
                        "",
                        CommodityDetailPageView.getActionItem(view).actionParam,
                        1,
                        0,
                        "",
                        "",
                        200,
                        CommodityDetailPageView.getActionItem(view),
                        true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if(!CommodityDetailPageView.getDetailResult(view).response.success) {
                    ActionResponse actionresponse = CommodityDetailPageView.getDetailResult(view).response;
                    CommodityDetailPageView.getUiHandler(view).post(new CommodityResponseErrorTask(this, actionresponse));
                } else {
                	view.setUI(CommodityDetailPageView.getActivity(view),
                			CommodityDetailPageView.getDetailResult(view).detail.content);
                    CommodityDetailPageView.getLoadingDialog(view).dismiss();
                }
            }
            catch(Exception exception) {
            	// Within this method the flag is cleared only here, so a later run after an
            	// exception is not skipped by the check above.
            	CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getLoadingDialog(view).dismiss();
                CommodityDetailPageView.getUiHandler(view).post(new CommodityErrorDialog(this, exception));
            }
        }
    }
}
