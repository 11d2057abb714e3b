package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of a module page. Its auto-scroll tasks step it from a background thread, so a step
 * is posted to the UI thread; a step past either end does nothing.
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollNext() {
        post(new Runnable() {
            public void run() {
                if (getSelectedItemPosition() < getCount() - 1) {
                    setSelection(getSelectedItemPosition() + 1);
                }
            }
        });
    }

    public void scrollPrevious() {
        post(new Runnable() {
            public void run() {
                if (getSelectedItemPosition() > 0) {
                    setSelection(getSelectedItemPosition() - 1);
                }
            }
        });
    }
}
