/*
 * Ends the loading state of the LoadRunnable's main activity, swaps the not-located panel for the
 * no-network panel, and opens a dialog whose retry button goes to MainRetryListener, built with
 * this runnable so it can reach the parent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

/** With no network: shows the no-network panel and a dialog to try the load again. */
final class NoNetworkRunnable implements Runnable {

    final LoadRunnable parent;

    NoNetworkRunnable(LoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Loading is switched off before the panels change, so the loading state does not stay on
        // behind the dialog.
        main.setLoading(this.parent.main, false);
        this.parent.main.findViewById(R.id.main_notlocate).setVisibility(View.GONE);
        this.parent.main.findViewById(R.id.main_nonet).setVisibility(View.VISIBLE);
        // The dialog has only a retry button.
        new AlertDialog.Builder(this.parent.main).setIcon(R.drawable.icon).setTitle(R.string.no_network)
                .setPositiveButton(R.string.retry, new MainRetryListener(this)).show();
    }
}
