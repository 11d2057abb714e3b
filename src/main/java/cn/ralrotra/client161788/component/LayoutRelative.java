package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.MotionListener;

/** The container that a screen's content is embedded in; it reports every touch to its listener. */
public class LayoutRelative extends RelativeLayout {

    private MotionListener motionListener;

    /** While false, touches are not reported to the listener. */
    private boolean touchable = true;

    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOndispatchTouchEvent(MotionListener listener) {
        this.motionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.motionListener != null && this.touchable) {
            this.motionListener.onMotion(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
