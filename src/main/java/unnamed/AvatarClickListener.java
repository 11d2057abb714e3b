package unnamed;

import android.view.View;

/** A message's avatar: opens the home page of the user who sent it (type 200009). */
final class AvatarClickListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;
    private HistoryMessage message;

    AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = 200009;
        item.actionParam = "&hpUid=" + this.message.userId;
        ActionDispatcher.dispatch(this.adapter.activity, item, null);
    }
}
