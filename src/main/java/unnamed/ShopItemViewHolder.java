/*
 * Caches the views of both halves of one grid row. They are found once when the row is inflated
 * and kept as its tag, so recycled rows skip the lookups; the constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopShopHomeView;

public final class ShopItemViewHolder {

	ShopItemViewHolder(WeShopShopHomeView weshopshophomeview) {
		super();
	}

	LinearLayout leftLayout;
	ImageView leftImage;
	TextView leftTitle;
	TextView leftPrice;
	LinearLayout rightLayout;
	ImageView rightImage;
	TextView rightTitle;
	TextView rightPrice;
	RelativeLayout leftBox;
	RelativeLayout rightBox;
}
