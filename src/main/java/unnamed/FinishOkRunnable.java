/*
 * Posted by SubmitTask after a successful comment post. On the handler's thread it shows the
 * success toast, sets result code 222 and closes the evaluation activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

final class FinishOkRunnable implements Runnable {
    private SubmitTask task;

    FinishOkRunnable(SubmitTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.view), R.string.submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.view).setResult(222);
        WeShopEvaluationView.getActivity(this.task.listener.view).finish();
    }
}
