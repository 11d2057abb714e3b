/*
 * Posted to the evaluation view's handler by AddPicClickListener when there is no cover info; it
 * shows the pics_not_allowed text in the view's message dialog.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class ShowDialogRunnable implements Runnable {
    private AddPicClickListener listener;

    ShowDialogRunnable(AddPicClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.listener.view, WeShopEvaluationView.getActivity(this.listener.view), WeShopEvaluationView.getActivity(this.listener.view).getString(R.string.pics_not_allowed));
    }
}
