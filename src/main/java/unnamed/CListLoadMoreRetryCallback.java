/*
 * Retries loading more items into a CListFullView after a failure by running its query again
 * through CListFullView.requery.
 */
package unnamed;

import cn.ralrotra.client161788.view.CListFullView;

public final class CListLoadMoreRetryCallback implements RetryCallback {

    private CListFullView view;

    public CListLoadMoreRetryCallback(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void retry() {
        CListFullView.requery(this.view);
    }
}
