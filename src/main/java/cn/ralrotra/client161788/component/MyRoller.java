/*
 * A ViewFlipper set up so that each new child slides up into place from below while the old child
 * slides out the top. Each slide takes half a second, and a new child comes in every three
 * seconds.
 */
package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its children one at a time, rolling up to the next every 3 seconds while it is attached.
 */
public class MyRoller extends ViewFlipper {

    public MyRoller(Context context) {
        super(context);
        init();
    }

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Starts one own-height below and ends in place, with no horizontal movement.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Moves from in place to one own-height above, the outgoing half of the roll.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
        // The 3000-ms interval is counted from one flip to the next; each 500-ms animation runs
        // inside it.
        setFlipInterval(3000);
        // With auto-start set, ViewFlipper begins flipping when the view is attached to a window,
        // so callers need not call startFlipping.
        setAutoStart(true);
    }
}
