package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client161788.WeShopPayActivity;

/**
 * Fetches pay data from the server in the background. Then, on the UI thread, hands it to the
 * payment path chosen by payType.
 */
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
        Boolean boolean1 = (Boolean)obj;
        if (boolean1.booleanValue())
        {
            try
            {
                switch (payType)
                {
                case 1: // '\001'
                    // When process returns true, the current progress dialog is replaced with a
                    // new loading dialog while the payment completes.
                    if ((new PayProcessor()).process(WeShopPayActivity.getPayResponse(activity).payInfo, WeShopPayActivity.getPayHandler(activity), 1, activity))
                    {
                        activity.dismissProgress();
                        WeShopPayActivity.setProgressDialog(activity, ApiClient.showLoading(activity, null, activity.getString(0x7f07004e), false));
                    }
                    break;

                case 2: // '\002'
                    activity.dismissProgress();
                    String s = WeShopPayActivity.getPayResponse(activity).payInfo;
                    // PayService.pay is called with mode "00". A non-zero return opens a follow-up
                    // dialog with PayOkListener and PayCancelListener.
                    if (PayService.pay(activity, null, null, s, "00") != 0)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(0x7f07014f).setPositiveButton(0x7f070102, new PayOkListener(this)).setNegativeButton(0x7f0700f9, new PayCancelListener(this));
                        builder.create().show();
                    }
                    break;

                default:
                    break;
                }
            }
            catch (Exception exception)
            {
                // Any exception in either payment path shows a short toast.
                Toast.makeText(activity, 0x7f0700e7, 0).show();
            }
        } else
        {
            activity.dismissProgress();
            Toast.makeText(activity, 0x7f0700e7, 0).show();
        }
        super.onPostExecute(boolean1);
    }

    /**
     * s is the TIDs list, l the single TID, and i the pay type, which is also sent to the server.
     */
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
        boolean flag1;
        try
        {
            WeShopPayActivity weshoppayactivity = activity;
            Context context = this.context;
            int i = payType;
            long l = tid;
            String s = tIds;
            // TIDs is inserted without encoding. For example: ?TID=12&TIDs=12,13&PayType=1.
            s = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + ApiUrlHelper.extension + "?TID=" + l + "&TIDs=" + s + "&PayType=" + i + ApiUrlHelper.getCommonParams(context);
            // The response is stored on the activity, and onPostExecute later reads payInfo from
            // there. Any exception, including a missing status, yields false.
            WeShopPayActivity.setPayResponse(weshoppayactivity, new PayResponse(HttpClient.request(context, s, 0, true, false)));
            flag1 = WeShopPayActivity.getPayResponse(activity).status.success;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            flag1 = false;
        }
        return Boolean.valueOf(flag1);
    }

    final WeShopPayActivity activity;
    private Context context;
    private int payType;
    private long tid;
    private String tIds;
}
