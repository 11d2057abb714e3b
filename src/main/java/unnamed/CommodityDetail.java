package unnamed;

import org.json.JSONObject;

/** A commodity page of the server: its title and its content (a piece of HTML). */
public class CommodityDetail {

    public ActionResponse response;
    public Detail detail;

    public CommodityDetail(JSONObject json) {
        this.response = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONObject detail = json.optJSONObject("Detail");
        this.detail = new Detail(detail == null ? new JSONObject() : detail);
    }

    public static class Detail {
        public String title;
        public String content;

        Detail(JSONObject json) {
            this.title = json.optString("Title");
            this.content = json.optString("Content");
        }
    }
}
