/*
 * Shows the message of the exception thrown during a share submit, through
 * ShareActivity.showMessage, after being posted on the activity's handler.
 */
package unnamed;

import cn.ralrotra.client161788.ShareActivity;

final class ShareErrorTask implements Runnable {
    private ShareSubmitTask task;
    private Exception error;

    ShareErrorTask(ShareSubmitTask shareSubmitTask, Exception exception) {
        super();
        task = shareSubmitTask;
        error = exception;
    }

    @Override
    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity, error.getMessage());
    }
}
