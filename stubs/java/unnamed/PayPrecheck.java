/*
 * Stand-in for the payment SDK's check that its secure-pay client is on the device (billing; the
 * SDK cannot be had). It answers that the client is there, so that the payment goes on to
 * PayProcessor, which answers unpaid.
 */
package unnamed;

import android.app.Activity;

public class PayPrecheck {

    public PayPrecheck(Activity activity) {
    }

    public boolean check() {
        return true;
    }
}
