/*
 * When option 4 is chosen, sets result 60235 on the history view's activity, the code on which
 * MessageLastResultHandler reloads; other options do nothing.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

public final class ResultCodeCallback implements SelectionCallback {
	private WeShopMessageHistroyListView historyView;

	public ResultCodeCallback(WeShopMessageHistroyListView view) {
		this.historyView = view;
	}

	@Override
	public final void onOptionSelected(int resultCode) {
		if (resultCode == 4) {
			WeShopMessageHistroyListView.getActivity(this.historyView).setResult(60235);
		}
	}
}
