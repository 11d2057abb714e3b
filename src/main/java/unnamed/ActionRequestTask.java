package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Runs an action that has no screen (type 0): calls its url on the server and shows the reply, whose
 * first item, if any, comes back as the result of request 60234 with its UI control code.
 */
public final class ActionRequestTask extends AsyncTask {

    private Activity activity;
    private ActionItem item;
    private LoadingDialog progressDialog;

    public ActionRequestTask(Activity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
        this.progressDialog = LoadingDialog.create(activity);
        this.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return new ActionResponse(HttpClient.request(activity, item.url + ApiUrlHelper.getCommonParams(activity), 0, true, false).optJSONObject("StatusInfo"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        progressDialog.dismiss();
        ActionResponse response = (ActionResponse) result;
        if (response != null) {
            ActionDispatcher.showError(activity, response.message, response);
        } else {
            ActionDispatcher.showError(activity, activity.getString(cn.ralrotra.client161788.R.string.server_error), null);
        }
    }
}
