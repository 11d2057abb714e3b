/*
 * Retry callback that starts the commodity detail load again by calling the view's loadDetail with
 * its hosting activity.
 */
package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

public final class CommodityRetryListener implements RetryCallback {

	private CommodityDetailPageView view;
    public CommodityRetryListener(CommodityDetailPageView _view) {
    	view = _view;
    }
	
    @Override
	public final void retry() {
        CommodityDetailPageView.loadDetail(view, CommodityDetailPageView.getActivity(view));
    }
}
