/*
 * When the loaded task has at least one action, a tap on the ad icon runs the first action,
 * cancels the pending auto-close, hides the ad layout and counts down the close latch.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.PhoneGap;

final class AdIconClickListener implements OnClickListener {
    private AdIconLoadTask task;

    AdIconClickListener(AdIconLoadTask adIconLoadTask) {
        super();
        task = adIconLoadTask;
    }

    @Override
    public final void onClick(View view) {
        if (task.actionItems.size() > 0) {
            ActionDispatcher.dispatch(task.activity, (ActionItem) task.actionItems.get(0), null);
            task.activity.handler.removeCallbacks(PhoneGap.getAdCloseRunnable(task.activity));
            PhoneGap.getAdLayout(task.activity).setVisibility(View.GONE);
            PhoneGap.getAdCloseLatch().countDown();
        }
    }
}
