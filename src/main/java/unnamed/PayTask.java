/*
 * Requests payment data for one order from the server in the background, then starts the chosen
 * pay channel on the UI thread. doPay builds the WsOrderPay URL, stores the parsed PayResponse on
 * the WeShopPayActivity and returns whether its status succeeded. onPostExecute hands the pay info
 * to one of two channels. Type 1 goes to PayProcessor together with the activity's pay handler.
 * Type 2 goes to PayService, and an install dialog is offered when that call returns a value other
 * than 0. The PayResponse held by the activity is the shared state: doPay sets it, and
 * onPostExecute reads it afterwards.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;

public final class PayTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return doPay();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // doPay always returns a non-null Boolean, so this unboxing cannot throw. A false result
        // closes the progress dialog and shows a short toast.
        Boolean success = (Boolean)obj;
        if (success.booleanValue())
        {
            try
            {
                switch (payType)
                {
                case 1:
                    // Once PayProcessor accepts the request, the earlier progress dialog is
                    // replaced by a new "paying" one stored on the activity. If process returns
                    // false, nothing is dismissed.
                    if ((new PayProcessor()).process(WeShopPayActivity.getPayResponse(activity).payInfo, WeShopPayActivity.getPayHandler(activity), 1, activity))
                    {
                        activity.dismissProgress();
                        WeShopPayActivity.setProgressDialog(activity, ApiClient.showLoading(activity, null, activity.getString(R.string.paying), false));
                    }
                    break;

                case 2:
                    // For type 2 the progress dialog is closed before PayService is called, and it
                    // stays closed whatever the call returns.
                    activity.dismissProgress();
                    String s = WeShopPayActivity.getPayResponse(activity).payInfo;
                    if (PayService.pay(activity, null, null, s, "00") != 0)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.pay_plugin_missing).setPositiveButton(R.string.pay_plugin_install, new PayOkListener(this)).setNegativeButton(R.string.pay_plugin_cancel, new PayCancelListener(this));
                        builder.create().show();
                    }
                    break;

                default:
                    break;
                }
            }
            catch (Exception exception)
            {
                // Any exception while starting a channel ends in the same toast as a failed server
                // request.
                Toast.makeText(activity, R.string.pay_call_failed, Toast.LENGTH_SHORT).show();
            }
        } else
        {
            activity.dismissProgress();
            Toast.makeText(activity, R.string.pay_call_failed, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(success);
    }

    public PayTask(WeShopPayActivity weshoppayactivity, String s, long l, Context context, int i)
    {
        super();
        activity = weshoppayactivity;
        tid = l;
        tIds = s;
        this.context = context;
        payType = i;
    }

    private Boolean doPay()
    {
        boolean success;
        try
        {
            WeShopPayActivity weshoppayactivity = activity;
            Context context = this.context;
            int i = payType;
            long l = tid;
            String s = tIds;
            // Example: tid 42, tIds "1,2" and type 1 give ...?TID=42&TIDs=1,2&PayType=1, followed
            // by the common parameters.
            s = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + ApiUrlHelper.extension + "?TID=" + l + "&TIDs=" + s + "&PayType=" + i + ApiUrlHelper.getCommonParams(context);
            WeShopPayActivity.setPayResponse(weshoppayactivity, new PayResponse(HttpClient.request(context, s, 0, true, false)));
            success = WeShopPayActivity.getPayResponse(activity).status.success;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            success = false;
        }
        return Boolean.valueOf(success);
    }

    final WeShopPayActivity activity;
    private Context context;
    private int payType;
    private long tid;
    private String tIds;
}
