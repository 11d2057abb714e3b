package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The picture server's reply to an upload: the pictures it kept. A refused upload throws. */
public class UploadResult {

    public ArrayList pics = new ArrayList();

    public UploadResult(JSONObject json) throws Exception {
        ActionResponse status = new ActionResponse(json.optJSONObject("StatusInfo"));
        if (!status.success) {
            throw new Exception(status.message);
        }
        JSONArray array = json.optJSONArray("Pics");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.pics.add(new PicIdItem(array.optJSONObject(i)));
        }
    }
}
