/*
 * Click on a grid image: it resets the grid to page 1, copies the item's action parameter into the
 * current action, marks the grid as loading, shows the loading dialog and runs the grid's load
 * task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {
	
	final private GridItem item;
	private GridImageAdapter adapter;
	
	GridItemClickListener(GridImageAdapter gridImageAdapter, GridItem gridItem) {
		adapter = gridImageAdapter;
		this.item = gridItem;
	}

	public final void onClick(View v) {
		CListGridView.setPage(adapter.gridView, 1);
		CListGridView.getCurrentAction(adapter.gridView).actionParam = item.actionParam;
		CListGridView.setLoading(adapter.gridView, true);
		CListGridView.getLoadingDialog(adapter.gridView).show();
		(new Thread(CListGridView.getLoadTask(adapter.gridView))).start();
	}
}
