package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

/** The conversation's input bar: its send button sends the typed text on a worker thread. */
public final class MessageHistoryPanel implements View.OnClickListener {
    final WeShopMessageHistroyListView listView;
    /** Names the conversation (toUID) in the send request's query. */
    final String queryParams;
    final EditText input;

    public MessageHistoryPanel(WeShopMessageHistroyListView listView, EditText input, String queryParams) {
        this.listView = listView;
        this.input = input;
        this.queryParams = queryParams;
    }

    public String getContent() {
        return this.input.getText().toString();
    }

    public final void onClick(View v) {
        new Thread(new MessageAddRunnable(this)).start();
    }
}
