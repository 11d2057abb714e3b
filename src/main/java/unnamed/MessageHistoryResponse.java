/*
 * Parses one page of a conversation reply. StatusInfo becomes the status, each Messages entry a
 * HistoryMessage and each Images entry an ImageItem, both kept in reply order. The page numbers go
 * into the nested Page.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of a conversation, newest first, with the images its messages attach (ApiClient.getMessageHistory). */
public class MessageHistoryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionResponse status;
    public ArrayList messages = new ArrayList();
    public ArrayList images = new ArrayList();
    /**
     * Created empty here, so page is never null, even when the reply has no page numbers.
     */
    public Page page = new Page();

    public MessageHistoryResponse(JSONObject json) {
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("Messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.messages.add(new HistoryMessage(array.optJSONObject(i)));
        }
        array = json.optJSONArray("Images");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.images.add(new ImageItem(array.optJSONObject(i)));
        }
        // Missing page numbers read as 0 through optInt, so a reply without them reports page 0 of
        // 0.
        this.page.pageIndex = json.optInt("PageIndex");
        this.page.pageCount = json.optInt("PageCount");
    }

    /** Which page the reply holds, and how many there are. */
    public static class Page implements Serializable {

        private static final long serialVersionUID = 1L;

        public int pageIndex;
        public int pageCount;
    }
}
