package unnamed;

import org.json.JSONObject;

/** The server's answer on updates: success when a newer version is there to download. */
public class UpdateInfo {
    public ActionResponse result;
    public String version;
    public String description;
    public String downloadUrl;

    public UpdateInfo(JSONObject json) {
        this.result = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.version = json.optString("Version");
        this.description = json.optString("Description");
        this.downloadUrl = json.optString("DownloadUrl");
    }
}
