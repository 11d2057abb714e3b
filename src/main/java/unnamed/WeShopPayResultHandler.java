/*
 * Receives the pay channel's result string and turns it into UI. For message 1 it closes the
 * progress dialog and checks the signature against the PayResponse verify key. On status 9000 it
 * finishes the pay activity and opens BaseActivity with buyok set to true. Any other status shows
 * a dialog with a localized message looked up by the status code. Other message codes are ignored,
 * and any exception is printed and swallowed.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;

public final class WeShopPayResultHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        try
        {
            String s = (String)message.obj;
            switch (message.what)
            {
            case 1:
                activity.dismissProgress();
                try
                {
                    // The status is cut from just after "resultStatus=" up to and including the
                    // next closing brace. For "...resultStatus={1234};..." it gives "{1234}".
                    int j = s.indexOf("resultStatus=");
                    j = "resultStatus=".length() + j;
                    int k = s.indexOf("}", j);
                    String status = s.substring(j, k + 1);
                    // A parse result of 1 from PayResultParser shows the invalid-signature dialog
                    // and skips the status handling.
                    if ((new PayResultParser(s)).parse(WeShopPayActivity.getPayResponse(activity).verifyKey) == 1)
                    {
                        ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getResources().getString(R.string.pay_sign_invalid), android.R.drawable.ic_dialog_alert);
                        break;
                    }
                    if (status.equals("{9000}"))
                    {
                        // Result 60235 is passed back only when the activity was started with
                        // request code 60235; otherwise the result is 1.
                        if (WeShopPayActivity.getRequestCode(activity) != 60235)
                        {
                            activity.setResult(1);
                        } else
                        {
                            activity.setResult(60235);
                        }
                        activity.finish();
                        Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
                        ActionItem actionitem = new ActionItem();
                        actionitem.type = 0x30d43;
                        intent.putExtra("buyok", true);
                        intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
                        intent.putExtra("ActionItem", actionitem);
                        activity.startActivityForResult(intent, 60234);
                        break;
                    }
                    // The status without its braces selects a string resource named alpay_error_
                    // plus the code. If no such string exists, getString throws and the catch
                    // below shows the raw result string instead.
                    ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getString(activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", activity.getPackageName())), R.drawable.pay_result);
                    break;
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), s, R.drawable.pay_result);
                    break;
                }

            default:
                break;
            }
            super.handleMessage(message);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public WeShopPayResultHandler(WeShopPayActivity weshoppayactivity)
    {
        super();
        activity = weshoppayactivity;
    }

    private WeShopPayActivity activity;
}
