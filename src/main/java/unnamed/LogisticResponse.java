package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The server's answer about an order's parcels or a parcel's trace. */
public class LogisticResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public LogisticInfo info;

    public LogisticResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.info = new LogisticInfo(json.optJSONObject("LogisticInfo") != null ? json.optJSONObject("LogisticInfo") : new JSONObject());
    }
}
