/*
 * Parses the server's configuration reply into public fields that callers read after construction.
 * Each section is read with opt-methods. A missing Actions or ActionGroups array leaves its list
 * empty, a missing ModulePage leaves modulePage null, and a missing Notice leaves all four notice
 * fields null. Each construction also overwrites the two static store-category strings on
 * MyApplication.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client161788.MyApplication;

/**
 * The app's configuration as the server sends it: the actions that links name by index, the
 * groups of actions, the home (a module page, else a web page) and the notice.
 */
public class AppConfig {
    public ActionResponse status;
    public ArrayList actions = new ArrayList();
    public ArrayList actionGroups = new ArrayList();
    public ModulePage modulePage;
    public String homeUrl;
    public String noticeId;
    public String noticeUrl;
    public String noticeMessage;
    public String noticeDate;

    public AppConfig(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Actions");
        // Elements are appended in array order, so a link's index equals its position in Actions.
        // A non-object element is passed to ActionItem as null.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("ActionGroups");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actionGroups.add(new ActionGroup(array.optJSONObject(i)));
        }
        if (json.optJSONObject("ModulePage") != null) {
            this.modulePage = new ModulePage(json.optJSONObject("ModulePage"));
        }
        // optString gives an empty string, not null, when HomeUrl is absent.
        this.homeUrl = json.optString("HomeUrl");
        JSONObject notice = json.optJSONObject("Notice");
        if (notice != null) {
            this.noticeId = notice.optString("ID");
            this.noticeUrl = notice.optString("Url");
            this.noticeMessage = notice.optString("Message");
            this.noticeDate = notice.optString("CheckDate");
        }
        MyApplication.storeCategoryOne = json.optString("StoreCategoryOne");
        MyApplication.storeCategoryTwo = json.optString("StoreCategoryTwo");
    }
}
