/*
 * Selects one package in the logistic view. It clears the selected flag on every item, sets it on
 * the clicked one and redraws the package list into the view's container. It then starts a thread
 * that loads that package's logistic trace.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopLogisticView;

import java.util.List;

public final class LogisticClickListener implements View.OnClickListener {
	final WeShopLogisticView view;
	private List<ActionItem> items;
	final ActionItem selectedItem;

	public LogisticClickListener(WeShopLogisticView view, List<ActionItem> items , ActionItem selectedItem) {
		super();
		this.view = view;
		this.items = items;
		this.selectedItem = selectedItem;
	}

	@Override
	public final void onClick(View v) {
		// Clearing every flag first leaves only the clicked item selected, given that it is in the
		// list.
		for(int i=0; i<items.size(); i++){
			((ActionItem)items.get(i)).selected=false;
		}		
		selectedItem.selected=true;
		view.showPackages(items, WeShopLogisticView.getPackageContainer(view));		
		//Auto load logistic trace
		new Thread(new LogisticLoadRunnable(this)).start();
	}
}
