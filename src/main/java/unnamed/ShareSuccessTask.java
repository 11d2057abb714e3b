package unnamed;

import cn.ralrotra.client161788.ShareActivity;

final class ShareSuccessTask implements Runnable {
    private ShareSubmitTask task;

    ShareSuccessTask(ShareSubmitTask shareSubmitTask) {
        super();
        task = shareSubmitTask;
    }

    @Override
    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity, ShareActivity.getShareResult(task.listener.activity).statusInfo.message);
    }
}
