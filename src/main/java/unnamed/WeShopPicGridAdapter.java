/*
 * Shows the detail page's small PicItem thumbnails as square images, each opening its item through
 * PicClickListener when tapped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class WeShopPicGridAdapter extends BaseAdapter {
    private ArrayList pics;
    final WeShopDetailPageView detailView;

    public WeShopPicGridAdapter(WeShopDetailPageView view, ArrayList list) {
        this.detailView = view;
        this.pics = list;
    }

    public final int getCount() {
        return pics.size();
    }

    public final Object getItem(int position) {
        return this.pics.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PicItem picItem = (PicItem) this.pics.get(position);

        if (picItem == null) {
            return convertView;
        } else {
            // A new ImageView is made on every call; convertView is not reused.
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.detailView));
            // Cells are square at an eighth of the screen width, 135 pixels on a 1080-pixel
            // screen.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8, WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8));
            // The load size is an eighth of the grid's own width, not the screen's, and is 0 if
            // the grid has not been laid out yet.
            WeShopDetailPageView.getActivity(this.detailView).imageLoader
                    .loadImage(WeShopDetailPageView.getActivity(this.detailView), picItem.picUrl, imageView,
                            WeShopDetailPageView.getFavoriteGrid(this.detailView).getWidth() / 8,
                            WeShopDetailPageView.getFavoriteGrid(this.detailView).getWidth() / 8,
                            null, 0);
            // Each view gets a listener bound to its own PicItem.
            imageView.setOnClickListener(new PicClickListener(this, picItem));
            return imageView;
        }
    }
}
