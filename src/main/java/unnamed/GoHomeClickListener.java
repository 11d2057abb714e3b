/*
 * A click starts the main activity from the finish view's host activity with CLEAR_TOP plus
 * SINGLE_TOP. An existing main instance in the task is therefore brought forward and reused, and
 * the activities above it are closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.main;
import cn.ralrotra.client161788.view.WeShopFinishView;

/**
 *
 * 返回首页点击事件
 * 
 */
public final class GoHomeClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public GoHomeClickListener(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopFinishView.getHostActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getHostActivity(view).startActivity(intent);
	}

}
