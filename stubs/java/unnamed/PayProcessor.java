/*
 * Stand-in for the payment SDK's payer (billing; the SDK cannot be had). It takes the order and
 * answers at once through the handler, as the SDK does when its client returns: unpaid,
 * "resultStatus={6001}". Only a test's own call to succeedNext() makes the next payment answer
 * paid, "resultStatus={9000}".
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class PayProcessor {

    private static boolean paidNext;

    /** For tests: the next payment answers paid. */
    public static void succeedNext() {
        paidNext = true;
    }

    public boolean process(String orderInfo, Handler handler, int what, Activity activity) {
        String result = paidNext ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={The payment was not completed.};result={}";
        paidNext = false;
        handler.sendMessage(handler.obtainMessage(what, result));
        return true;
    }
}
