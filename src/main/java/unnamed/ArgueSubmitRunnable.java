/*
 * Sends the order argue request off the UI thread and reports the outcome to the owning activity.
 * It builds a GET URL from the order's parameters and the message text, and wraps the StatusInfo
 * object of the reply in an ActionResponse. It then either toasts the server's message or finishes
 * the activity with result code 60235. The progress dialog shown by ArgueClickListener is
 * dismissed on both the normal and the exception path.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            WeShopArgueActivity weshopargueactivity = listener.activity;
            String s = WeShopArgueActivity.getOrder(listener.activity).orderParams;
            String s1 = WeShopArgueActivity.getMessageInput(listener.activity).getText().toString();
            // The order parameters are appended as they are. The message goes through the
            // single-argument URLEncoder.encode, which uses the platform default charset; for
            // example the message "a b" is sent as msg=a+b.
            String s2 = ApiUrlHelper.getBaseUrl(weshopargueactivity, "") + "/weshop/order/WsOrderArgue." + ApiUrlHelper.extension + "?" + s + "&msg=" + URLEncoder.encode(s1) + ApiUrlHelper.getCommonParams(weshopargueactivity);
            final ActionResponse actionresponse = new ActionResponse(HttpClient.request(weshopargueactivity, s2, 0, true, false).optJSONObject("StatusInfo"));
            WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
            if (!actionresponse.success)
            {
                // toasts have to be shown from the UI thread
                listener.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        Toast.makeText(listener.activity, actionresponse.message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else
            {
                listener.activity.setResult(60235);
                listener.activity.finish();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // A request that failed closes the dialog and tells so, like a refused one.
            WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
            listener.activity.runOnUiThread(new Runnable() {

                @Override
                public void run()
                {
                    Toast.makeText(listener.activity, listener.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    ArgueSubmitRunnable(ArgueClickListener arguetlistener)
    {
        super();
        listener = arguetlistener;
    }

    private ArgueClickListener listener;
}
