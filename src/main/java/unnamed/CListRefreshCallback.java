/*
 * Handles a refresh action on a CListFullView by calling the static CListFullView.reload helper
 * with the view.
 */
package unnamed;

import cn.ralrotra.client161788.view.CListFullView;

public final class CListRefreshCallback implements ActionCallback {

    private CListFullView view;

    public CListRefreshCallback(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        // 重新查询数据。
        CListFullView.reload(this.view);
    }
}
