package unnamed;

import org.json.JSONObject;

/** The freight of buy now to the receiver, and its coupon (null: none). */
public class OrderPriceResponse {

    public ActionResponse status;
    public Options freight;
    public Options coupon;

    public OrderPriceResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.freight = new Options(json.optJSONObject("Freight") != null ? json.optJSONObject("Freight") : new JSONObject());
        if (json.has("Coupon")) {
            this.coupon = new Options(json.optJSONObject("Coupon"));
        }
    }

    /** How many choices there are, and the one chosen (Key, Value). */
    public static class Options {
        public int count;
        public OrderSubmitOption option;

        Options(JSONObject json) {
            this.count = json.optInt("Count");
            if (json.has("Option")) {
                this.option = new OrderSubmitOption(null);
                this.option.key = json.optJSONObject("Option").optString("Key");
                this.option.value = json.optJSONObject("Option").optString("Value");
            }
        }
    }
}
