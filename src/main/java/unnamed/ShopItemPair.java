/*
 * One grid row: a left item and a right item that may be null.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopShopHomeView;

public final class ShopItemPair {

	public ShopItemPair(WeShopShopHomeView weshopshophomeview) {
		super();
	}

	public ShopItem left;
	public ShopItem right;
}
