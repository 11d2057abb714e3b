/*
 * Shows the message from the order-finish StatusInfo in the evaluation view's dialog; SubmitTask
 * posts it when that request reports no success.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class ShowStatusErrorRunnable implements Runnable {
    private SubmitTask task;
    private ActionResponse status;

    ShowStatusErrorRunnable(SubmitTask task, ActionResponse status) {
        this.task = task;
        this.status = status;
    }

    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.status.message);
    }
}
