/*
 * Retries a failed refresh of a CListFullView through CListFullView.requery, the same call the
 * load-more retry uses.
 */
package unnamed;

import cn.ralrotra.client161788.view.CListFullView;

public final class CListRefreshRetryCallback implements RetryCallback {

    private CListFullView view;

    public CListRefreshRetryCallback(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void retry() {
        CListFullView.requery(this.view);
    }
}
