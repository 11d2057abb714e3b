/*
 * Sends the evaluation on a worker thread and reports back only by posting runnables to the view's
 * handler. The comment text and picture id list go either to a comment post or, when the action
 * item is not a comment, to an order-finish URL. Success posts a runnable that finishes the
 * activity, a failed status one that shows its message, and any exception ShowExceptionRunnable.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask implements Runnable {
    final SubmitClickListener listener;
    private String picIds;

    SubmitTask(SubmitClickListener listener, String picIds) {
        this.listener = listener;
        this.picIds = picIds;
    }

    public final void run() {
        try {
            String comment = WeShopEvaluationView.getCommentEdit(this.listener.view).getText().toString();
            // A comment left empty but with pictures gets the evaluation_pics_only text instead;
            // with neither, an empty comment is sent.
            if (comment.equals("") && !this.picIds.equals("")) {
                comment = WeShopEvaluationView.getActivity(this.listener.view).getString(R.string.evaluation_pics_only);
            }

            System.out.println("picid = " + this.picIds);
            if (this.listener.item.isComment) {
                // Order parameters and picture ids go with the comment; the three other numeric
                // arguments are 0.
                CommentAddResponse uploadResponse = ApiClient.postComment(WeShopEvaluationView.getActivity(this.listener.view), 0L, comment, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.listener.view));
                if (uploadResponse.status.success) {
                    WeShopEvaluationView.getHandler(this.listener.view).post(new FinishOkRunnable(this));
                } else {
                    WeShopEvaluationView.getHandler(this.listener.view).post(new ShowUploadResultRunnable(this, uploadResponse));
                }
            } else {
                BaseActivity activity = WeShopEvaluationView.getActivity(this.listener.view);
                String orderParams = WeShopEvaluationView.getOrderParams(this.listener.view);
                // Comment and ids are URL-encoded, so ids "5,9," go as "5%2C9%2C"; the common
                // parameters follow them.
                String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + ApiUrlHelper.extension + "?" + orderParams + "&msg=" + URLEncoder.encode(comment) + "&PicIds=" + URLEncoder.encode(picIds) + ApiUrlHelper.getCommonParams(activity);
                // The outcome is read from the StatusInfo object of the response.
                ActionResponse actionResponse = new ActionResponse(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
                if (actionResponse.success) {
                    WeShopEvaluationView.getHandler(this.listener.view).post(new FinishResultRunnable(this));
                } else {
                    WeShopEvaluationView.getHandler(this.listener.view).post(new ShowStatusErrorRunnable(this, actionResponse));
                }
            }
        } catch (Exception ex) {
            // Any failure, from reading the view to the request, ends here, and the dialog is
            // shown on the handler's thread.
            WeShopEvaluationView.getHandler(this.listener.view).post(new ShowExceptionRunnable(this, ex));
        }

    }
}
