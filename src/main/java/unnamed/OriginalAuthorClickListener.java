package unnamed;

import android.view.View;

/** The quoted post's author: opens the author's page. */
final class OriginalAuthorClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;
    private DetailSection section;

    OriginalAuthorClickListener(WeiboDetailBinder binder, DetailSection section) {
        this.binder = binder;
        this.section = section;
    }

    public final void onClick(View v) {
        if (this.section.author.action != null) {
            ActionDispatcher.dispatch(this.binder.activity, this.section.author.action, null);
        }
    }
}
