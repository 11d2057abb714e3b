package unnamed;

import android.view.View;

/** A post's or the quoted post's image: opens it in the image viewer. */
final class PostImageClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;
    private DetailSection section;

    PostImageClickListener(WeiboDetailBinder binder, DetailSection section) {
        this.binder = binder;
        this.section = section;
    }

    public final void onClick(View v) {
        // type 13: the image viewer, on the image's address
        ActionItem viewer = new ActionItem();
        viewer.type = 13;
        viewer.sourceId = this.section.image.url;
        ActionDispatcher.dispatch(this.binder.activity, viewer, null);
    }
}
