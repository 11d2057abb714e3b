/*
 * Runs the post's secondary action through ActionDispatcher when its button is clicked, using the
 * binder's activity.
 */
package unnamed;

import android.view.View;

/** The post's second action button. */
final class SecondaryActionClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;

    SecondaryActionClickListener(WeiboDetailBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        // The action is read from the binder at click time, not when the listener is built.
        ActionDispatcher.dispatch(this.binder.activity, this.binder.detail.secondaryAction, null);
    }
}
