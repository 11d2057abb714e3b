/*
 * Reloads the latest-message list from page 1 when a started activity returns result code 60235,
 * as set by FinishResultCallback and ResultCodeCallback.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

public final class MessageLastResultHandler implements ActivityResultCallback {
	private WeShopMessageLastListView listView;

	public MessageLastResultHandler(WeShopMessageLastListView weShopMessageLastListView) {
		this.listView = weShopMessageLastListView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other codes are ignored. The rows are cleared and the adapter notified before the
		// background load starts, so no stale rows remain.
		if (resultCode == 60235) {
			WeShopMessageLastListView.getMessages(this.listView).clear();
			WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPageIndex(this.listView, 1);
			new Thread(WeShopMessageLastListView.getLoader(this.listView)).start();
		}
	}
}
