package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * The checkout of chosen cart rows: the goods by shop ("Shops": ShopID, Name, Goods of Name and
 * Price), their sum, whether the user has receivers and the default one, the address action.
 */
public class OrderCartResponse {


    public ActionResponse status;
    public boolean hasAddress;
    public ReceiverInfoData receiver;
    /** The action of the receiver addresses. */
    public ActionItem receiverId;
    public String orderIdentity;
    public String goodsTotal;
    public JSONArray shops;

    public OrderCartResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.hasAddress = json.optBoolean("HasAddress");
        if (json.has("Receiver")) {
            this.receiver = new ReceiverInfoData(json.optJSONObject("Receiver"));
        }
        this.receiverId = new ActionItem(json.optJSONObject("AddressAction") != null ? json.optJSONObject("AddressAction") : new JSONObject());
        this.orderIdentity = json.optString("OrderIdentity");
        this.goodsTotal = json.optString("GoodsTotal", "0");
        this.shops = json.optJSONArray("Shops") != null ? json.optJSONArray("Shops") : new JSONArray();
    }
}
