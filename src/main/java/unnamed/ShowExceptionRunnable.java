/*
 * Posted by SubmitTask when its submit throws, so the dialog is shown on the handler's thread with
 * the exception's own message text.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
    private SubmitTask task;
    private Exception error;

    ShowExceptionRunnable(SubmitTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.error.getMessage());
    }
}
