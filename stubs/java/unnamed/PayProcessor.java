/*
 * Stand-in for the payment SDK's payer (billing; the SDK cannot be had). It takes the order and
 * answers at once through the handler, as the SDK does when its client returns: unpaid,
 * "resultStatus={6001}". Only a test's own call to succeedNext() makes the next payment answer
 * paid, "resultStatus={9000}", and then, as the gateway does, calls the order string's notify_url
 * (with trade_status=TRADE_SUCCESS) before it answers.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayProcessor {

    private static boolean paidNext;

    /** For tests: the next payment answers paid. */
    public static void succeedNext() {
        paidNext = true;
    }

    public boolean process(String orderInfo, final Handler handler, final int what, Activity activity) {
        final String result = paidNext ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={The payment was not completed.};result={}";
        final Matcher notify = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
        boolean paid = paidNext && notify.find();
        paidNext = false;
        if (!paid) {
            handler.sendMessage(handler.obtainMessage(what, result));
            return true;
        }
        // Paid: the gateway tells the shop's notify_url, off the UI thread, before the SDK answers.
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(notify.group(1) + "&trade_status=TRADE_SUCCESS");
                    InputStream in = url.openStream();
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
        return true;
    }
}
