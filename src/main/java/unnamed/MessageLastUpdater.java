/*
 * Adds a loaded page of latest messages to the end of the shared list on the UI thread. It hides
 * the footer, clears the loading flag and takes the page count from the response. An empty page
 * changes no rows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

import java.util.Iterator;

public final class MessageLastUpdater implements Runnable {
	private WeShopMessageLastListView listView;

	public MessageLastUpdater(WeShopMessageLastListView weShopMessageLastListView) {
		this.listView = weShopMessageLastListView;
	}

	public final void run() {
		WeShopMessageLastListView.getFooter(this.listView).setVisibility(View.GONE);
		// The load has ended, and paging follows the server's page count.
		WeShopMessageLastListView.setLoading(this.listView, false);
		WeShopMessageLastListView.setPageCount(this.listView,
				WeShopMessageLastListView.getResponse(this.listView).pageCount);
		if (WeShopMessageLastListView.getResponse(this.listView).messages.size() > 0) {
			Iterator iterator = WeShopMessageLastListView.getResponse(
					this.listView).messages.iterator();
			while (iterator.hasNext()) {
				MessageItem mi = (MessageItem) iterator.next();
				WeShopMessageLastListView.getMessages(this.listView).add(mi);
			}
			// Later pages only notify the existing adapter. Page 1 builds a new MessageLastAdapter
			// over the shared list and binds it, replacing any earlier one.
			if (WeShopMessageLastListView.getPageIndex(this.listView) > 1) {
				WeShopMessageLastListView.getAdapter(this.listView)
						.notifyDataSetChanged();
				return;
			}
			WeShopMessageLastListView.setAdapter(this.listView,
					new MessageLastAdapter(this.listView,
							WeShopMessageLastListView.getActivity(this.listView),
							WeShopMessageLastListView.getItemCallback(this.listView),
							WeShopMessageLastListView.getMessages(this.listView)));
			WeShopMessageLastListView.getListView(this.listView).setAdapter(
					WeShopMessageLastListView.getAdapter(this.listView));
		}
	}
}
