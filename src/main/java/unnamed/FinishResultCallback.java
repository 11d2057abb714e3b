package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

public final class FinishResultCallback implements ConfirmCallback {
	private WeShopMessageHistroyListView historyView;

	public FinishResultCallback(WeShopMessageHistroyListView view) {
		this.historyView = view;
	}

	@Override
	public final void onConfirm() {
		// Sets result 60235, the code on which MessageLastResultHandler reloads its list.
		WeShopMessageHistroyListView.getActivity(this.historyView).setResult(60235);
	}
}
