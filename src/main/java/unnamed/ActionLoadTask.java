/*
 * Builds the form request for the view's action and fetches it. The reply is posted back through
 * the view's handler, where a successful status shows the form and any other status is reported as
 * an error.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.ActionView;

import java.net.URLEncoder;

/** Fetches a form's description (/action/ActionForm) and hands it to the form on the UI thread. */
public final class ActionLoadTask implements Runnable {

    private ActionView view;

    public ActionLoadTask(ActionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final BaseActivity activity = ActionView.getActivity(view);
        ActionItem item = ActionView.getActionItem(view);
        try {
            // extraData is appended raw, so it must already be in query form.
            String url = ApiUrlHelper.getBaseUrl(activity, item.host) + "/action/ActionForm." + ApiUrlHelper.extension
                    + "?ActionID=" + item.actionId + "&ZID=" + item.zid + "&SourceID=" + URLEncoder.encode(item.sourceId, "UTF-8")
                    + ApiUrlHelper.getCommonParams(activity) + item.extraData;
            // The fourth argument is true only when cacheTime is zero or more, so a cacheTime of
            // -1 passes false.
            final ServerResponse response = new ServerResponse(HttpClient.request(activity, url, item.cacheTime, item.cacheTime >= 0, false));
            view.handler.post(new Runnable() {
                public void run() {
                    if (response.status.success) {
                        view.show(response, true);
                    } else {
                        ActionDispatcher.showError(activity, response.status.message, response.status);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure, including URL encoding, reaches showError from the thread that runs
            // this task, with the generic load-failed text.
            e.printStackTrace();
            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
        }
    }
}
