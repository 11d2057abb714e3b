/*
 * Lays out a horizontal row of images, one ImageView per address, and lets the activity's image
 * loader fill each one. setImageResource clears the row first, so calling it again replaces the
 * images instead of adding more.
 */
package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import unnamed.ApiClient;
import unnamed.DisplayUtil;

/** A row of small images, such as the pictures of a comment. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context) {
        super(context);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the images (their addresses) in a row, each 60dp square. */
    public void setImageResource(BaseActivity activity, ArrayList images) {
        removeAllViews();
        // The same pixel size serves the view and the requested image; at density 2, 60dp gives
        // 120px.
        int size = DisplayUtil.dipToPx(activity, 60f);
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // A 4dp gap follows every image, the last one included.
            params.rightMargin = DisplayUtil.dipToPx(activity, 4f);
            addView(image, params);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) images.get(i), size, size),
                    image, activity.defaultImage, size, size, null, 0);
        }
    }
}
