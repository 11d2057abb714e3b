/*
 * Shows the string passed as url in a long toast on the ActionView's activity.
 * CatalogSpinnerListener posts it with the server's failure message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.ActionView;

final class ShowToastRunnable implements Runnable {

    private CatalogSpinnerListener wrapper;

    private String url;

    ShowToastRunnable(CatalogSpinnerListener wrapper, String url) {
        this.wrapper = wrapper;
        this.url = url;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(this.wrapper.actionView), this.url, Toast.LENGTH_LONG)
                .show();
    }
}
