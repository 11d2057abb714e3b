package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.LayoutRelative;

/**
 * Opens the page of an action (type 240, a conversation, with toUID= in its parameter) in the
 * host: mode 0 opens it, 1 opens it for result 60234. The host shows what it knows of the type.
 */
public final class SendMessageTask extends AsyncTask {

    private BaseActivity activity;
    private ActionItem item;
    private int mode;
    private ActionGroupInfo innerItem;

    public SendMessageTask(BaseActivity activity, ActionItem item, int mode, ActionGroupInfo innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        } else {
            activity.startActivity(intent);
        }
    }
}
