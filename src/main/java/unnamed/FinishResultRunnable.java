/*
 * Posted by SubmitTask after the order-finish request succeeds. It shows the same success toast as
 * FinishOkRunnable but sets result code 60235 before finishing, so the two paths end with
 * different codes.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class FinishResultRunnable implements Runnable {
    private SubmitTask task;

    FinishResultRunnable(SubmitTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.view), R.string.submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.view).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.view).finish();
    }
}
