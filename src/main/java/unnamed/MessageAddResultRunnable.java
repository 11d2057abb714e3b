package unnamed;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

/**
 * Runs on the UI thread after a message was sent: clears the input, confirms the change (result
 * 60235 for the latest messages) and loads the conversation again, which now ends with it.
 */
final class MessageAddResultRunnable implements Runnable {
    private MessageAddRunnable sender;

    MessageAddResultRunnable(MessageAddRunnable sender, MessageAddResponse response) {
        this.sender = sender;
    }

    public final void run() {
        this.sender.panel.input.setText("");
        this.sender.panel.listView.confirmCallback.onConfirm();
        WeShopMessageHistroyListView.reload(this.sender.panel.listView);
    }
}
