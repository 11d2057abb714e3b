/*
 * Retry button of the error dialog. It sets main's loading flag before starting main's load
 * runnable on a new thread, so the isLoading checks elsewhere do not start a second load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.main;

final class ErrorRetryListener implements DialogInterface.OnClickListener {

    private ErrorDialogRunnable holder;

    ErrorRetryListener(ErrorDialogRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.logDebug("ZhuiDebug", "loadContent Start 4");
        main.setLoading(this.holder.main, true);
        new Thread(main.getLoadRunnable(this.holder.main)).start();
    }
}
