/*
 * Only page 4 sets result code 1 on the finish view's host activity. Any other selected page
 * leaves the result as it was.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopFinishView;

/**
 *
 * 选择操作回调监听器
 * 
 */
public final class OptionSelectionListener implements SelectionCallback {
	private WeShopFinishView view;

	public OptionSelectionListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onOptionSelected(int page) {
		if (page == 4) {
			WeShopFinishView.getHostActivity(view).setResult(1);
		}
	}
}
