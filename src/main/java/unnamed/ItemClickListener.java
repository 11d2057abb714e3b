/*
 * Binds a fixed index to a view, so that clicking the view calls selectItem(index, true) on the
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;

public final class ItemClickListener implements View.OnClickListener{
	private BaseActivity activity;
	private int index;
	
	public ItemClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	public void onClick(View v) {
		activity.selectItem(index, true);
	}
}
