/*
 * On any click, hides the activity's overlay view with GONE; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener{
	private BaseActivity activity;
	
	public HideViewClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.overlayView.setVisibility(View.GONE);
	}
}
