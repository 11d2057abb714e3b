/*
 * Retry button of the dialog built by NoNetworkRunnable. It reaches main through holder.parent,
 * sets the loading flag and starts the load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.main;

final class MainRetryListener implements DialogInterface.OnClickListener {

    private NoNetworkRunnable holder;

    MainRetryListener(NoNetworkRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.logDebug("ZhuiDebug", "loadContent Start 5");
        main.setLoading(this.holder.parent.main, true);
        new Thread(main.getLoadRunnable(this.holder.parent.main)).start();
    }
}
