/*
 * Click listener for the history view; its constructor and onClick both do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

public final class EmptyHistoryClickListener implements View.OnClickListener {
	public EmptyHistoryClickListener(WeShopMessageHistroyListView view) {
	}

	public final void onClick(View v) {
	}
}
