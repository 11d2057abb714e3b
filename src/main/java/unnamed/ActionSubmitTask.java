/*
 * Reads every field of the form when the submit button is tapped and builds the submit URL on the
 * UI thread. It then runs the request on a new thread. onClick must store url and dialog before it
 * starts the thread, because run reads them. The reply goes to ResultRunnable on the UI thread,
 * and the loading dialog is dismissed after both success and failure.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.ActionView;

import java.net.URLEncoder;

/**
 * The form's submit button: sends every field's input (/action/ActionSubmit), a text as typed, a
 * choice by its value, check boxes as "a,b,", and shows the server's answer with ResultRunnable.
 */
public final class ActionSubmitTask implements View.OnClickListener, Runnable {

    private ActionView view;
    private String url;
    private LoadingDialog dialog;

    public ActionSubmitTask(ActionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = ActionView.getActivity(view);
        ActionItem item = ActionView.getActionItem(view);
        StringBuilder sb = new StringBuilder(ApiUrlHelper.getBaseUrl(activity, item.host)).append("/action/ActionSubmit.")
                .append(ApiUrlHelper.extension).append("?ActionID=").append(item.actionId).append("&ZID=").append(item.zid)
                .append("&SourceID=").append(URLEncoder.encode(item.sourceId));
        for (Object o : ActionView.getFieldList(view)) {
            ActionField field = (ActionField) o;
            String value = null;
            if (field.view instanceof EditText) {
                value = ((EditText) field.view).getText().toString();
            } else if (field.view instanceof Spinner) {
                int position = ((Spinner) field.view).getSelectedItemPosition();
                // A position of -1, when nothing is selected, or one past the copied items sends
                // an empty value: with three items, position 3 gives "".
                value = position >= 0 && position < field.items.size() ? field.items.get(position).value : "";
            } else if (field.info.type == 3) {
                value = "";
                // The loop does not stop at the first match, so if two entries share the field id,
                // the later entry's values are sent.
                for (Object entry : ActionView.getSelectionList(view)) {
                    if (((SelectionEntry) entry).id.equals(field.info.id)) {
                        value = ((SelectionEntry) entry).values;
                    }
                }
            }
            // Fields with neither an input view nor type 3, such as shown text or an image, stay
            // null and are left out of the query.
            if (value != null) {
                sb.append("&").append(URLEncoder.encode(field.info.id)).append("=").append(URLEncoder.encode(value));
            }
        }
        url = sb.append(ApiUrlHelper.getCommonParams(activity)).append(item.extraData).toString();
        dialog = LoadingDialog.create(activity);
        dialog.show();
        new Thread(this).start();
    }

    @Override
    public void run() {
        BaseActivity activity = ActionView.getActivity(view);
        try {
            ActionResponse response = new ActionResponse(HttpClient.request(activity, url, 0, false, true).optJSONObject("StatusInfo"));
            activity.runOnUiThread(new ResultRunnable(new ActionContext(ActionView.getActionItem(view), activity), new ActionSubmitResult(response)));
        } catch (Exception e) {
            e.printStackTrace();
            ActionDispatcher.showError(activity, e.getMessage(), null);
        }
        dialog.dismiss();
    }
}
