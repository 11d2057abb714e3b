package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One step of a parcel's trace: its time ("yyyy-MM-dd HH:mm:ss"), what happened, and the day note shown above it. */
public class LogisticRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public String time;
    public String status;
    public String note = "";

    public LogisticRecord(JSONObject json) {
        this.time = json.optString("Time");
        this.status = json.optString("Status");
    }
}
