package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The one image of a frame image module, as wide as the page. */
public class FrameImageView extends ImageView {

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
