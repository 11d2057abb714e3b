/*
 * When run, hides the activity's overlay view with GONE, so the overlay no longer takes layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;

public final class ActivityHideRunnable implements Runnable {
	private BaseActivity activity;
	
	public ActivityHideRunnable(BaseActivity activity) {
		this.activity = activity;
	}
	
    public void run() {
    	activity.overlayView.setVisibility(View.GONE);
    };
}
