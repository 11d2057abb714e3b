/*
 * Loads the next page of a CListFullView once the list is scrolled to its end. It shows the footer
 * and starts the view's query runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CListFullView;

public final class CListScrollListener implements ScrollListener {

    private CListFullView view;

    public CListScrollListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到底部时加载下一页
        if ((totalItemCount > visibleItemCount)
                && (firstVisibleItem + visibleItemCount == totalItemCount)
                && (firstVisibleItem != CListFullView.getLastItem(this.view))) {
            // Recording the first visible item makes repeated scroll events at the same bottom
            // position count once. For example, with 20 items, 5 visible and the first at 15, only
            // one load starts until the position changes.
            CListFullView.setLastItem(this.view, firstVisibleItem);
            // Nothing loads on the last page or while a query is already running, though the
            // position is still recorded.
            if (CListFullView.getPageIndex(this.view) < CListFullView.getPageCount(this.view)
                && !CListFullView.isQuerying(this.view)) { // 查询下一页
                CListFullView.setRefresh(this.view, false);
                CListFullView.nextPage(this.view);
                CListFullView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getQueryRunnable(this.view)).start();
            }
        }
    }
}
