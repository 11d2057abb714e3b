package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

import java.util.Iterator;

public final class MessageLastUpdater implements Runnable {
	private WeShopMessageLastListView listView;

	public MessageLastUpdater(WeShopMessageLastListView weShopMessageLastListView) {
		this.listView = weShopMessageLastListView;
	}

	/**
	 * Appends a page in response order. Later pages only refresh the existing adapter, while page
	 * 1 builds a new one.
	 */
	public final void run() {
		// Hide the footer that the scroll listener showed before loading, even when the page is
		// empty.
		WeShopMessageLastListView.accessFooter(this.listView).setVisibility(View.GONE);
		// The load has ended, and paging follows the server's page count.
		WeShopMessageLastListView.accessSetLoading(this.listView, false);
		WeShopMessageLastListView.accessSetPageCount(this.listView,
				WeShopMessageLastListView.accessResponse(this.listView).pageCount);
		if (WeShopMessageLastListView.accessResponse(this.listView).messages.size() > 0) {
			Iterator iterator = WeShopMessageLastListView.accessResponse(
					this.listView).messages.iterator();
			while (iterator.hasNext()) {
				MessageItem mi = (MessageItem) iterator.next();
				WeShopMessageLastListView.accessMessages(this.listView).add(mi);
			}
			if (WeShopMessageLastListView.accessPageIndex(this.listView) > 1) {
				WeShopMessageLastListView.accessAdapter(this.listView)
						.notifyDataSetChanged();
				return;
			}
			WeShopMessageLastListView.accessSetAdapter(this.listView,
					new MessageLastAdapter(this.listView,
							WeShopMessageLastListView.accessActivity(this.listView),
							WeShopMessageLastListView.accessActionItem(this.listView),
							WeShopMessageLastListView.accessMessages(this.listView)));
			WeShopMessageLastListView.accessListView(this.listView).setAdapter(
					WeShopMessageLastListView.accessAdapter(this.listView));
		}
	}
}
