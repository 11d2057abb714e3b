/*
 * Tab click handler: it first makes the clicked tab's action the grid's selected action and then
 * reloads the grid, so the reload runs after the new selection is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CListGridView;

final class GridTabClickListener implements android.view.View.OnClickListener {

    GridTabClickListener(TabAdapter tabadapter, ActionItem actionitem) {
        adapter = tabadapter;
        tab = actionitem;
    }

	private TabAdapter adapter;
    private ActionItem tab;

    public final void onClick(View view) {
        CListGridView.setSelectedAction(adapter.gridView, tab);
        CListGridView.reloadData(adapter.gridView);
        return;
    }
}
