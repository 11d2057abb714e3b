/*
 * Stacks one full-width ImageView per entry of pictures in a vertical LinearLayout inside the
 * scroll view, in list order. Each entry is cast to String and passed to ApiClient.buildImageUrl
 * with the screen width as both size hints. The image then loads with the activity's default image
 * as placeholder; a null list gives an empty view.
 */
package cn.ralrotra.client161788.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import unnamed.ApiClient;

/** A product's pictures (type 200002), one below the other, each as wide as the screen. */
public class WeShopPictureListView extends ScrollView {

    public WeShopPictureListView(BaseActivity activity, ArrayList pictures) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        // setAdjustViewBounds with WRAP_CONTENT height lets each image keep its aspect ratio while
        // matching the parent's width.
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            list.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) pictures.get(i),
                    activity.screenWidth, activity.screenWidth), image, activity.defaultImage,
                    activity.screenWidth, activity.screenWidth, null, 0);
        }
    }
}
