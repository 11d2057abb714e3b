/*
 * On confirmation the finish view's host activity gets result code 1, which Android returns to the
 * caller when that activity finishes.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopFinishView;

/**
 *
 * 购买完成确认监听器
 * 
 */
public final class ConfirmListener implements ConfirmCallback {
	private WeShopFinishView view;

	public ConfirmListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onConfirm() {
		WeShopFinishView.getHostActivity(view).setResult(1);
	}

}
