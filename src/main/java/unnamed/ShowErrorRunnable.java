/*
 * Shows an exception's message as a long toast on the ActionView's activity.
 * CatalogSpinnerListener posts it to the view's handler when a catalog load throws.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.ActionView;

final class ShowErrorRunnable implements Runnable {

    private CatalogSpinnerListener wrapper;

    private Exception error;

    ShowErrorRunnable(CatalogSpinnerListener wrapper, Exception error) {

        this.wrapper = wrapper;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(this.wrapper.actionView), error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
