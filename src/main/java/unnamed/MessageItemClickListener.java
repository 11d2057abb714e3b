package unnamed;

import android.view.View;

/** Opens the tapped conversation (type 240) for a result, which reloads the list when it changed. */
final class MessageItemClickListener implements View.OnClickListener {
    private MessageLastAdapter adapter;
    private MessageItem item;

    MessageItemClickListener(MessageLastAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.type = 240;
        action.title = this.item.name;
        action.actionParam = "&toUID=" + this.item.id;
        ActionDispatcher.run(this.adapter.activity, action, null, 1, null);
    }
}
