/*
 * Merges a newly loaded history page into the shared message list on the UI thread and rebinds the
 * list view. Each message of the page is inserted at index 0 in turn, so the page's order is
 * reversed in the list. A message's time is blanked when it is less than 20 minutes from the
 * message handled before it. A placeholder with id 0 sits on top while pages remain. The page
 * counters are copied from the response at the end.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class MessageHistoryUpdater implements Runnable {
	private WeShopMessageHistroyListView historyView;

	public MessageHistoryUpdater(WeShopMessageHistroyListView view) {
		this.historyView = view;
	}

	public final void run() {
		// Drops the old placeholder before the page is added, so at most one placeholder stays on
		// top.
		if (WeShopMessageHistroyListView.getMessages(this.historyView).size() > 0
				&& ((HistoryMessage) WeShopMessageHistroyListView.getMessages(this.historyView)
						.get(0)).id == 0) {
			WeShopMessageHistroyListView.getMessages(this.historyView).remove(0);
		}
		if (WeShopMessageHistroyListView.getResponse(this.historyView).messages.size() > 0) {
			// On page 1, both times start at the first message, so its delta is 0.
			if (WeShopMessageHistroyListView.getPageIndex(this.historyView) == 1) {
				WeShopMessageHistroyListView.setLastTime(this.historyView,
						((HistoryMessage) WeShopMessageHistroyListView
								.getResponse(this.historyView).messages.get(0)).time);
				WeShopMessageHistroyListView.setFirstTime(this.historyView,
						((HistoryMessage) WeShopMessageHistroyListView
								.getResponse(this.historyView).messages.get(0)).time);
			}
			for (int i = 0; i < WeShopMessageHistroyListView.getResponse(this.historyView).messages.size(); i++) {
				HistoryMessage hm = (HistoryMessage) WeShopMessageHistroyListView
						.getResponse(this.historyView).messages.get(i);
				try {
					// Minutes between the previously handled message and this one. For example, a
					// previous message at 10:30 and this one at 10:05 give 25, so the time stays.
					long delta = ((WeShopMessageHistroyListView.getDateFormat(this.historyView)
							.parse(WeShopMessageHistroyListView.getLastTime(this.historyView)).getTime() - WeShopMessageHistroyListView
							.getDateFormat(this.historyView).parse(hm.time).getTime()) / 1000)
							/ 60;
					// lastTime carries across pages, so the next page is compared with the last
					// message handled here.
					WeShopMessageHistroyListView.setLastTime(this.historyView, hm.time);
					// Hide the time of messages less than 20 minutes apart. Page 1's first message
					// has none before it to compare, so its time stays.
					if (delta < 20 && !(i == 0 && WeShopMessageHistroyListView.getPageIndex(this.historyView) == 1)) {
						hm.time = "";
					}
				} catch (ParseException e) {
					// A time that fails to parse keeps its text, and lastTime stays unchanged.
					e.printStackTrace();
				}
				WeShopMessageHistroyListView.getMessages(this.historyView).add(0,
						WeShopMessageHistroyListView.getResponse(this.historyView).messages.get(i));
			}
			// The placeholder at index 0 becomes the footer row that offers the next older page.
			if (WeShopMessageHistroyListView.getResponse(this.historyView).page.pageCount > WeShopMessageHistroyListView
					.getPageIndex(this.historyView)) {
				HistoryMessage item = new HistoryMessage();
				WeShopMessageHistroyListView.getMessages(this.historyView).add(0, item);
			}
			// Later pages reuse the bound adapter and select the row at the page's size, near
			// where the earlier top row now sits.
			if (WeShopMessageHistroyListView.getPageIndex(this.historyView) > 1) {
				this.historyView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView
						.getListView(this.historyView).getAdapter();
				this.historyView.adapter.items = WeShopMessageHistroyListView.getMessages(this.historyView);
				this.historyView.adapter.notifyDataSetChanged();
				WeShopMessageHistroyListView.getListView(this.historyView).setSelection(
						WeShopMessageHistroyListView.getResponse(this.historyView).messages.size());
			} else {
				this.historyView.adapter = new MessageHistoryAdapter(this.historyView,
						WeShopMessageHistroyListView.getActivity(this.historyView),
						WeShopMessageHistroyListView.getMessages(this.historyView));
				WeShopMessageHistroyListView.getListView(this.historyView).setAdapter(this.historyView.adapter);
				// Page 1 gets a new adapter and scrolls to the last row.
				WeShopMessageHistroyListView.getListView(this.historyView).setSelection(
						this.historyView.adapter.getCount());
			}
		}
		// Runs even for an empty page, so the loading flag always clears and the counters follow
		// the server.
		WeShopMessageHistroyListView.setLoading(this.historyView, false);
		WeShopMessageHistroyListView.setPageCount(this.historyView,
				WeShopMessageHistroyListView.getResponse(this.historyView).page.pageCount);
		WeShopMessageHistroyListView.setPageIndex(this.historyView,
				WeShopMessageHistroyListView.getResponse(this.historyView).page.pageIndex);
	}
}
