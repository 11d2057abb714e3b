package unnamed;

import android.view.View;

/** A post's or the quoted post's author name: opens the author's page. */
final class AuthorNameClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;
    private DetailSection section;

    AuthorNameClickListener(WeiboDetailBinder binder, DetailSection section) {
        this.binder = binder;
        this.section = section;
    }

    public final void onClick(View v) {
        if (this.section.author.action != null) {
            ActionDispatcher.dispatch(this.binder.activity, this.section.author.action, null);
        }
    }
}
