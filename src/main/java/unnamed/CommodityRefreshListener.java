/*
 * Action callback that passes the detail result already stored on the commodity view to the
 * hosting activity's applyResponse; it does no loading of its own.
 */
package unnamed;

import cn.ralrotra.client161788.view.CommodityDetailPageView;

public final class CommodityRefreshListener implements ActionCallback {
    
    public CommodityRefreshListener(CommodityDetailPageView _view) {
    	view = _view;
    }

    private CommodityDetailPageView view;
	
	@Override
	public final void onAction() {
        CommodityDetailPageView.getActivity(view).applyResponse(CommodityDetailPageView.getDetailResult(view));
    }
}
