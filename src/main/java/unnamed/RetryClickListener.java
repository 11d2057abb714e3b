/*
 * Handles a footer tap in the history list: it shows the spinner, advances the page index and runs
 * the view's loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

final class RetryClickListener implements View.OnClickListener {
	private MessageHistoryAdapter adapter;

	RetryClickListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		v.findViewById(R.id.fnx_ui_loadingBar).setVisibility(View.VISIBLE);
		// The page advances before the thread starts, so the load asks for the new page index.
		WeShopMessageHistroyListView.nextPage(this.adapter.historyView);
		new Thread(WeShopMessageHistroyListView.getLoader(this.adapter.historyView)).start();
	}
}
