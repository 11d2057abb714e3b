/*
 * Sends the logout request off the UI thread and reports back through the activity's handler:
 * LogoutSuccessTask when StatusInfo says success, LogoutFailTask otherwise.
 */
package unnamed;

final class LogoutTask implements Runnable {

    final LogoutConfirmListener listener;

    @Override
    public final void run() {
        try {
            // The URL is the base URL plus /weshop/login/WsUserLogout, the shared extension and
            // the common query parameters.
            String extendUrl = (new StringBuilder(ApiUrlHelper.getBaseUrl(listener.owner.parent.activity, ""))).append("/weshop/login/WsUserLogout.")
                    .append(ApiUrlHelper.extension).append("?").append(ApiUrlHelper.getCommonParams(listener.owner.parent.activity)).toString();
            ActionResponse response = new ActionResponse(HttpClient.request(listener.owner.parent.activity, extendUrl, 0, true, false).optJSONObject("StatusInfo"));
            // Only the StatusInfo object of the reply decides the outcome.
            if (response.success)
                listener.owner.parent.activity.handler.post(new LogoutSuccessTask(this));
            else
                listener.owner.parent.activity.handler.post(new LogoutFailTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            // A request that failed is told like a refused logout, and the dialog closes.
            listener.owner.parent.activity.handler.post(new LogoutFailTask(this));
        }
    }

    LogoutTask(LogoutConfirmListener confirmlistener) {
        listener = confirmlistener;
    }
}
