package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client161788.PaylistActivity;

public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    @Override
    public final void handleMessage(Message message) {
        try {
            String s = (String) message.obj;
            switch (message.what) {
                case 1:
                    activity.closeProgress();
                    try {
                        int l = s.indexOf("resultStatus=") + "resultStatus=".length();
                        String s1 = s.substring(l, s.indexOf("}", l) + 1);
                        if (new PayResultParser(s).parse(PaylistActivity.getOrder(activity).verifyKey) == 1)
                            ApiClient.showDialog(activity, activity.getString(0x7f070028), activity.getResources().getString(0x7f0700e5), 0x1080027, new PayDismissListener(activity));
                        else if (s1.equals("{9000}")) {
                            activity.setResult(activity.payParams.resultCode);
                            activity.finish();
                            break;
                        } else {
                            // the error text is looked up by the returned status code; its button closes
                            // the screen with the order's result code
                            ApiClient.showDialog(activity, activity.getString(0x7f070028), activity.getString(activity.getResources().getIdentifier("alpay_error_" + s1.substring(1, s1.length() - 1), "string", activity.getPackageName())), 0x7f0200ea, new PayDismissListener(activity));
                            break;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ApiClient.showDialog(activity, activity.getString(0x7f070028), s, 0x7f0200ea, new PayDismissListener(activity));
                    }
                    break;
            }
            super.handleMessage(message);
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    public PayResultHandler(PaylistActivity paylistactivity) {
        super();
        activity = paylistactivity;
    }
}
