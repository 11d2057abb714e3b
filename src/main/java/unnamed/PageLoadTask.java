/*
 * Does no work in the background; onPostExecute, on the UI thread, either adds a new
 * WeShopMyOrderView to the container or starts BaseActivity with the action item and inner item as
 * extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopMyOrderView;

/**
 * Opens my orders (type 232, "FilterType=" in its parameter): mode 0 in the host, 1 in the host
 * for result 60234, below 0 embedded in the container. The list loads its pages itself.
 */
public final class PageLoadTask extends AsyncTask {

    private Activity activity;
    private ActionItem item;
    private int mode;
    private ActionGroupInfo innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams params;

    public PageLoadTask(Activity activity, ActionItem item, int mode, ActionGroupInfo innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.params = params;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Returns null at once; the task only puts the view or screen work into onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A negative mode embeds the order view with the given layout params and starts no screen;
        // container and params are used only here, so they may be null for modes 0 and above.
        if (mode < 0) {
            container.addView(new WeShopMyOrderView((BaseActivity) activity), params);
            return;
        }
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Without keepHistory, the started screen is not kept in the back stack once the user
        // leaves it.
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Mode 1 waits for a result under request code 60234; any other non-negative mode, such as
        // 0 or 2, starts without one.
        if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        } else {
            activity.startActivity(intent);
        }
    }
}
