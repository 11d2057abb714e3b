package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The server's answer to a share: the list that tells of it and the link to send. */
public class ShareResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse statusInfo;
    public ServerResponse list;
    public String description;
    public String imageUrl;
    public String linkUrl;

    public ShareResult(JSONObject json) {
        this.list = new ServerResponse(json);
        this.statusInfo = this.list.status;
        this.description = json.optString("Description");
        this.imageUrl = json.optString("ImageUrl");
        this.linkUrl = json.optString("LinkUrl");
    }
}
