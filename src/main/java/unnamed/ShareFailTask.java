/*
 * Runnable that reports a failed share by passing the status message of the activity's share
 * result to ShareActivity.showMessage.
 */
package unnamed;

import cn.ralrotra.client161788.ShareActivity;

final class ShareFailTask implements Runnable {
    private ShareSubmitTask task;

    ShareFailTask(ShareSubmitTask shareSubmitTask) {
        super();
        task = shareSubmitTask;
    }

    @Override
    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity, ShareActivity.getShareResult(task.listener.activity).statusInfo.message);
    }
}
