/*
 * Closes the splash ad when the user touches it, in place of the timed close.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import cn.ralrotra.client161788.PhoneGap;

final class AdTouchListener implements OnTouchListener {
    private AdPopupTask popup;

    AdTouchListener(AdPopupTask adpopup) {
        super();
        popup = adpopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The pending timed close is removed first so it cannot run after this manual close.
        // Counting down the close latch releases SplashAdTask, and returning true consumes the
        // touch.
        popup.splashTask.phoneGap.handler.removeCallbacks(PhoneGap.getAdCloseRunnable(popup.splashTask.phoneGap));
        PhoneGap.getAdLayout(popup.splashTask.phoneGap).setVisibility(View.GONE);
        PhoneGap.getAdCloseLatch().countDown();
        return true;
    }
}
