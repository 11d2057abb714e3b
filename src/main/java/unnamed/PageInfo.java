package unnamed;

import org.json.JSONObject;

/** Which page of a paged list a reply holds, and how many there are. */
public class PageInfo {

    public int page;
    public int pageCount;

    public PageInfo(JSONObject json) {
        this.page = json.optInt("Page");
        this.pageCount = json.optInt("PageCount");
    }
}
