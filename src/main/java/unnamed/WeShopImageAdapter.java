/*
 * Supplies the detail page's large pictures from a list of image URL strings. Each cell is a
 * screen-wide image whose height is 739/1000 of the screen width. The same size is used to build
 * the image URL and to load the image into it, with the activity's default image passed to the
 * loader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

import java.util.List;

public final class WeShopImageAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    private WeShopDetailPageView detailView;

    public WeShopImageAdapter(WeShopDetailPageView view, List list) {
        this.detailView = view;
        this.items = list;
        this.inflater = LayoutInflater
                .from(WeShopDetailPageView.getActivity(this.detailView));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ImageView image;
        // New rows are inflated once and their ImageView is kept as the row's tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.module_grid_item, null);
            image = (ImageView) v.findViewById(R.id.img_sbuyimg);

            image.getLayoutParams().width = WeShopDetailPageView
                    .getActivity(this.detailView).screenWidth;
            // Multiplying before dividing keeps the integer result close: a 1080-pixel screen
            // gives 1080 * 739 / 1000 = 798.
            image.getLayoutParams().height = WeShopDetailPageView
                    .getActivity(this.detailView).screenWidth
                    * 739 / 1000;
            // CENTER_CROP fills the fixed box and cuts off what does not fit.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setTag(image);
        } else {
            v = convertView;
            image = (ImageView) v.getTag();
        }

        // Each call requests the image for the current position, including on recycled rows.
        WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(
                WeShopDetailPageView.getActivity(this.detailView), ApiClient.buildImageUrl(
                        WeShopDetailPageView.getActivity(this.detailView),
                        (String) this.items.get(position),
                        WeShopDetailPageView.getActivity(this.detailView).screenWidth,
                        WeShopDetailPageView.getActivity(this.detailView).screenWidth
                                * 739 / 1000),
                image, WeShopDetailPageView.getActivity(this.detailView).defaultImage,
                WeShopDetailPageView.getActivity(this.detailView).screenWidth,
                WeShopDetailPageView.getActivity(this.detailView).screenWidth
                        * 739 / 1000, null, 0);
        return v;
    }
}
