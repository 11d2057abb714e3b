/*
 * Opens the store's second category when tapped. If the shared application state holds a value for
 * it, an action item carrying that value is dispatched with the login view's activity; otherwise a
 * short toast reports that no category was found.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLoginView;

public final class CategoryTwoClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;
		
	public CategoryTwoClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}


	@Override
	public final void onClick(View v) {
		// A null or empty value skips the dispatch.
		if (MyApplication.storeCategoryTwo != null && !MyApplication.storeCategoryTwo.equals("")) {			
				ActionItem item = new ActionItem();
				item.type = 20;
				item.subType = 10;
				item.value = MyApplication.storeCategoryTwo;
				ActionDispatcher.dispatch(WeShopLoginView.getActivity(loginView), item, null);
		}
		else {
			Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.net_unfind_store_category), Toast.LENGTH_SHORT).show();
		}
	}	
}
