package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The server's answer whether an order can be evaluated, with what pictures may go with it. */
public class EvaluationInfo {

    public ActionResponse status;
    public ArrayList coverInfos = new ArrayList();

    public EvaluationInfo(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("CoverInfos");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.coverInfos.add(new CoverInfo(array.optJSONObject(i)));
        }
    }
}
