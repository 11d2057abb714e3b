/*
 * Applies a chosen category: closes the chooser dialog and clears the keyword in both the search
 * field and the home view's state. It then stores the item's id as the category and reloads goods
 * for it with two empty extra arguments.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopShopHomeView;

final class ChildClickListener  implements android.view.View.OnClickListener{

	private CategoryExpandableAdapter adapter ;
	private CategoryItem item;
	ChildClickListener(CategoryExpandableAdapter adapter, CategoryItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View arg0) {
		adapter.host.dismiss();
		WeShopShopHomeView.getKeywordView(adapter.host.homeView).setText("");
        WeShopShopHomeView.setCategoryId(adapter.host.homeView, item.id);
        WeShopShopHomeView.setKeyword(adapter.host.homeView, "");
        adapter.host.homeView.loadGoods(WeShopShopHomeView.getCategoryId(adapter.host.homeView), "", "");
	}

}
