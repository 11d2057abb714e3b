/*
 * Runs on the view's handler with one fetched page of orders. It records the page number, marks
 * the list fully loaded on the last page, closes the progress dialog, then updates the rows.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

/** Shows a page of the second order list (kind 3): page 1 replaces the rows, later pages add to them. */
final class PersonalCenterSecondListResultTask implements Runnable {
    private PersonalCenterSecondListTask parent;
    private OrderListResponse result;

    PersonalCenterSecondListResultTask(PersonalCenterSecondListTask task, OrderListResponse response) {
        this.parent = task;
        this.result = response;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.OrderListView list = WeShopPersonalCenterView.getSecondListView(this.parent.view);
        WeShopPersonalCenterView.setSecondListPage(this.parent.view, this.result.pageInfo.page);
        // Example: page 3 of 3 sets loadedAll true; page 2 of 3 leaves it false.
        list.loadedAll = this.result.pageInfo.page == this.result.pageInfo.pageCount;
        WeShopPersonalCenterView.getProgressDialog(this.parent.view).dismiss();
        if (this.result.pageInfo.page > 1) {
            ((PersonalCenterAdapter) list.getAdapter()).items.addAll(this.result.orders);
            ((PersonalCenterAdapter) list.getAdapter()).notifyDataSetChanged();
        } else {
            list.setAdapter(new PersonalCenterAdapter(this.parent.view, WeShopPersonalCenterView.getHostContext(this.parent.view), this.result.orders));
        }
    }
}
