/*
 * Fades out main's hint view with a one-second alpha animation from 1.0 to 0.0.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client161788.main;

public final class HideAnimationRunnable implements Runnable {

    private main main;

    public HideAnimationRunnable(main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        main.getHintView(this.main).startAnimation(animation);
        // The view is set GONE right after the animation starts, not when it ends.
        main.getHintView(this.main).setVisibility(View.GONE);
    }
}
