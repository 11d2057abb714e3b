/*
 * Adapts a MotionListener callback to the activity: the event's contents are ignored, and each
 * motion event just triggers handleTouch().
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client161788.BaseActivity;

public final class ActivityMotionListener implements MotionListener {
    private BaseActivity activity;

    public ActivityMotionListener(BaseActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onMotion(MotionEvent event) {
		activity.handleTouch();
    };
}
