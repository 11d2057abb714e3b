package cn.ralrotra.client161788.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;

/** A strip of images side by side, one per image URL. */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(BaseActivity activity, ArrayList images) {
        removeAllViews();
        int size = activity.screenWidth / Math.max(images.size(), 1);
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LinearLayout.LayoutParams(0, size / 2, 1));
            activity.imageLoader.loadImage(activity, (String) images.get(i), image, size, size / 2, null, 0);
        }
    }
}
