/*
 * Receives activity results for an ActionView and hands OK results to it. When the view is not yet
 * ready, the result is parked on the view instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client161788.view.ActionView;

public final class ActionResultListener implements ActivityResultCallback {

    private ActionView view;

    public ActionResultListener(ActionView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The request code, result code and data are stored with the pending flag set. Results
            // other than RESULT_OK are dropped with no change.
            if (!ActionView.isReady(this.view)) {
                // 未就绪时先缓存结果
                ActionView.setRequestCode(this.view, requestCode);
                ActionView.setResultCode(this.view, resultCode);
                ActionView.setResultData(this.view, data);
                ActionView.setPendingResult(this.view, true);
                return;
            }
            ActionView.setPendingResult(this.view, false);
            this.view.handleActivityResult(requestCode, resultCode, data);
        }

    }
}
