/*
 * Fetches an item's detail in the background. Then, on the main thread, it either shows an error
 * or binds the detail to every detail page view among the dispatcher's children.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

/** Loads the detail of the item that the screen's action names and builds the page from it. */
public final class DetailTask extends AsyncTask {
    private BaseActivity activity;

    public DetailTask(android.content.Context context) {
        // The context must be a BaseActivity, since any other type fails this cast.
        this.activity = (BaseActivity) context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The query is ZID= plus the zid, with actionParam appended directly after it; any
            // failure yields null, which shows the server error.
            return ApiClient.getItemDetail(activity, "ZID=" + activity.config.zid + activity.config.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        ItemDetail detail = (ItemDetail) result;
        if (detail == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.server_error), null);
        } else if (!detail.status.success) {
            ActionDispatcher.showError(activity, detail.status.message, detail.status);
        } else {
            for (int i = 0; i < activity.dispatcher.getChildCount(); i++) {
                // Every matching child is bound, not just the first.
                if (activity.dispatcher.getChildAt(i) instanceof WeShopDetailPageView) {
                    ((WeShopDetailPageView) activity.dispatcher.getChildAt(i)).bind(detail);
                }
            }
        }
    }
}
