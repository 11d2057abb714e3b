/*
 * Shows the status message of a failed comment post in the evaluation view's dialog; SubmitTask
 * posts it to the handler when the response reports no success.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class ShowUploadResultRunnable implements Runnable {
    private SubmitTask task;
    private CommentAddResponse response;

    ShowUploadResultRunnable(SubmitTask task, CommentAddResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        WeShopEvaluationView.showMessageDialog(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.response.status.message);
    }
}
