/*
 * On a tap, dispatches the binder's primary action from its activity; the detail is read at click
 * time, not construction.
 */
package unnamed;

import android.view.View;

/** The post's first action button. */
final class PrimaryActionClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;

    PrimaryActionClickListener(WeiboDetailBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(this.binder.activity, this.binder.detail.primaryAction, null);
    }
}
