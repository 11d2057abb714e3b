package unnamed;

import android.view.View;

/**
 * An avatar. A message's opens the home page of the user who sent it (type 200009); a post
 * author's opens the author's page.
 */
final class AvatarClickListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;
    private HistoryMessage message;
    private WeiboDetailBinder binder;
    private DetailSection section;

    AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    AvatarClickListener(WeiboDetailBinder binder, DetailSection section) {
        this.binder = binder;
        this.section = section;
    }

    public final void onClick(View v) {
        if (this.binder != null) {
            if (this.section.author.action != null) {
                ActionDispatcher.dispatch(this.binder.activity, this.section.author.action, null);
            }
            return;
        }
        ActionItem item = new ActionItem();
        item.type = 200009;
        item.actionParam = "&hpUid=" + this.message.userId;
        ActionDispatcher.dispatch(this.adapter.activity, item, null);
    }
}
