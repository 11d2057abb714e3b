/*
 * Adapts a list of ShopItemPair rows to a two-column goods grid on the shop home view. getView
 * reuses rows through a ShopItemViewHolder tag and sizes each image from the screen width. It
 * loads the first image of each item through the activity's image loader, then binds title, price
 * and a click listener. Lists arrive through the constructor or setItems, and each position in
 * them is one pair, not one item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopGridAdapter extends BaseAdapter {
	/**
	 * Holds ShopItemPair elements; getCount counts pairs, so eight items in four pairs give four
	 * rows.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	BaseActivity activity;
	private WeShopShopHomeView shopView;

	/**
	 * Only swaps the list reference.
	 */
	public final void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Row ids are just positions.
		return i;
	}

	public ShopGridAdapter(WeShopShopHomeView shopView,BaseActivity baseactivity,
			ArrayList arraylist) {
		super();
		items = new ArrayList();
		this.shopView = shopView;
		activity = baseactivity;
		items = arraylist;
		inflater = LayoutInflater.from(activity);
	}

	// each row shows two items side by side
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ShopItem leftItem = ((ShopItemPair) items.get(i)).left;
		ShopItem rightItem = ((ShopItemPair) items.get(i)).right;
		ShopItemViewHolder shopitemviewholder;
		View row;
		// A null convertView means a new row, so it is inflated and its ten views are looked up
		// once and kept in the tag; a recycled row gets its holder back from the tag.
		if (view == null) {
			shopitemviewholder = new ShopItemViewHolder(shopView);
			row = inflater.inflate(R.layout.shop_grid_item, null);
			shopitemviewholder.leftLayout = (LinearLayout) row
					.findViewById(R.id.left_layout);
			shopitemviewholder.leftImage = (ImageView) row
					.findViewById(R.id.left_image);
			shopitemviewholder.leftTitle = (TextView) row
					.findViewById(R.id.left_title);
			shopitemviewholder.leftPrice = (TextView) row
					.findViewById(R.id.left_price);
			shopitemviewholder.leftBox = (RelativeLayout)row
            .findViewById(R.id.left_box);
			shopitemviewholder.rightBox = (RelativeLayout)row
            .findViewById(R.id.right_box);
            
			shopitemviewholder.rightLayout = (LinearLayout) row
					.findViewById(R.id.right_layout);
			shopitemviewholder.rightImage = (ImageView) row
					.findViewById(R.id.right_image);
			shopitemviewholder.rightTitle = (TextView) row
					.findViewById(R.id.right_title);
			shopitemviewholder.rightPrice = (TextView) row
					.findViewById(R.id.right_price);
			row.setTag(shopitemviewholder);
		} else {
			shopitemviewholder = (ShopItemViewHolder) view.getTag();
			row = view;
		}
		
		if (leftItem != null) {
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)shopitemviewholder.leftImage.getLayoutParams();
			LinearLayout.LayoutParams layoutParams2=(LinearLayout.LayoutParams)shopitemviewholder.leftBox.getLayoutParams();
			// Box and image get the same height: half the screen width after subtracting 30dp.
			// With a 1080px screen and 30dp as 90px, that is (1080 - 90) / 2 = 495px.
			layoutParams.height=(WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
			layoutParams2.height=(WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
			shopitemviewholder.leftBox.setLayoutParams(layoutParams2);
			shopitemviewholder.leftImage.setLayoutParams(layoutParams);
            // The image is requested at half the width after subtracting 15dp. With 15dp as 45px,
            // that is (1080 - 45) / 2 = 517 in integer division. Only the first entry of images is
            // used, so every item needs at least one image.
            activity.imageLoader
                    .loadImage(activity, ApiClient.buildImageUrl(activity, (String)leftItem.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2), shopitemviewholder.leftImage, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
            shopitemviewholder.leftTitle.setText(leftItem.title);
            shopitemviewholder.leftPrice.setText(leftItem.price
                    .getText());
            // A new listener on each bind ties the click to the item now shown, not to what the
            // recycled row showed before.
            shopitemviewholder.leftLayout.setOnClickListener(new ShopGridItemClickListener(this, leftItem));
            // The last pair of an odd item count has no right item; INVISIBLE keeps that half's
            // space in the row.
            if (rightItem == null)
            {
                shopitemviewholder.rightLayout.setVisibility(View.INVISIBLE);
            } else
            {
                // Set back to VISIBLE because a recycled row may have been hidden for an earlier
                // pair without a right item.
                shopitemviewholder.rightLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams3=(RelativeLayout.LayoutParams)shopitemviewholder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams layoutParams4=(LinearLayout.LayoutParams)shopitemviewholder.rightBox.getLayoutParams();
    			// Same sizing as the left half.
    			layoutParams3.height=(WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
    			layoutParams4.height=(WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
    			shopitemviewholder.rightBox.setLayoutParams(layoutParams4);
    			shopitemviewholder.rightImage.setLayoutParams(layoutParams3);
                activity.imageLoader
                        .loadImage(activity, ApiClient.buildImageUrl(activity, (String)rightItem.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2), shopitemviewholder.rightImage, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
                shopitemviewholder.rightTitle.setText(rightItem.title);
                shopitemviewholder.rightPrice
                        .setText(rightItem.price
                                .getText());
                shopitemviewholder.rightLayout.setOnClickListener(new ShopGridItemClickListener(this, rightItem));
            }
		}
		else { return null; }
		return row;
	}
}
