/*
 * Handles payment results posted to the pay list screen's handler, where message code 1 carries
 * the payment SDK's result string. It closes the progress display and checks the result's
 * signature against the order's verify key. It then either closes the screen with the order's
 * result code on status 9000 or shows a dialog whose button closes it. A failure while reading the
 * result shows the raw string instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client161788.PaylistActivity;
import cn.ralrotra.client161788.R;

public final class PaylistResultHandler extends Handler {
    private PaylistActivity activity;

    @Override
    public final void handleMessage(Message message) {
        try {
            String s = (String) message.obj;
            switch (message.what) {
                case 1:
                    activity.closeProgress();
                    try {
                        // Example: for "...resultStatus={9000};..." l points at the opening brace
                        // and s1 becomes "{9000}". With no closing brace, indexOf returns -1 and
                        // substring throws into the catch below.
                        int l = s.indexOf("resultStatus=") + "resultStatus=".length();
                        String s1 = s.substring(l, s.indexOf("}", l) + 1);
                        // A parse result of 1 is reported as an invalid signature, and this check
                        // comes before the status is looked at.
                        if (new PayResultParser(s).parse(PaylistActivity.getOrder(activity).verifyKey) == 1)
                            ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getResources().getString(R.string.pay_sign_invalid), android.R.drawable.ic_dialog_alert, new PayDismissListener(activity));
                        else if (s1.equals("{9000}")) {
                            // The break leaves the switch, so super.handleMessage still runs after
                            // the screen finishes.
                            activity.setResult(activity.payParams.resultCode);
                            activity.finish();
                            break;
                        } else {
                            // the error text is looked up by the returned status code; its button closes
                            // the screen with the order's result code
                            ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getString(activity.getResources().getIdentifier("alpay_error_" + s1.substring(1, s1.length() - 1), "string", activity.getPackageName())), R.drawable.pay_result, new PayDismissListener(activity));
                            break;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // The raw result string is the dialog's message when the status could not
                        // be read or its text looked up.
                        ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), s, R.drawable.pay_result, new PayDismissListener(activity));
                    }
                    break;
            }
            super.handleMessage(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public PaylistResultHandler(PaylistActivity paylistactivity) {
        super();
        activity = paylistactivity;
    }
}
