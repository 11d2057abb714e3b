/*
 * Stand-in for the UnionPay payment plug-in's entry (billing; the plug-in cannot be had). The
 * plug-in is never on the device: pay answers -1, "plug-in not found", and installing it does
 * nothing.
 */
package unnamed;

import android.app.Activity;

public class PayService {

    public static int pay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    public static void installPlugin(Activity activity) {
    }
}
