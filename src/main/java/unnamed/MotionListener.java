package unnamed;

import android.view.MotionEvent;

/** Told of every touch that reaches a LayoutRelative. */
public interface MotionListener {
    void onMotion(MotionEvent event);
}
