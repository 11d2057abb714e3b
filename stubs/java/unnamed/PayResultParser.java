/*
 * Stand-in for the payment SDK's check of the signature of a payment result (billing; the SDK
 * cannot be had). It checks nothing and answers 2, "signature in order" (1 would be "signature
 * wrong").
 */
package unnamed;

public class PayResultParser {

    public PayResultParser(String result) {
    }

    public int parse(String key) {
        return 2;
    }
}
