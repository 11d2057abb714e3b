/*
 * On click, builds an ActionItem of type 232 with FilterType=0 and runs it through PageLoadTask in
 * mode 1, using the finish view's host activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopFinishView;

public final class FilterClickListener implements View.OnClickListener {
	private WeShopFinishView finishView;

	public FilterClickListener(WeShopFinishView view) {
		this.finishView = view;
	}

	public final void onClick(View v) {
		ActionItem get = new ActionItem();
		get.type = 232;
		get.actionParam = "FilterType=0";
		new PageLoadTask(WeShopFinishView.getHostActivity(this.finishView), get, 1, null,
				null, null).execute(new Void[0]);
	}
}
