package unnamed;

import org.json.JSONObject;

/** The reply to a posted comment: the comment as the server keeps it. */
public class CommentAddResponse {

    public ActionResponse status;
    public CommentItem reply;

    public CommentAddResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONObject reply = json.optJSONObject("Reply");
        this.reply = reply == null ? null : new CommentItem(reply);
    }
}
