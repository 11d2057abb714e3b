package unnamed;

import org.json.JSONObject;

/** Which page of a paged list a reply holds, and how many there are. */
public class PageInfo {

    public int page;
    public int pageCount;
    /** What the page may offer (enabled: the cart). */
    public Data data = new Data();

    public PageInfo(JSONObject json) {
        this.page = json.optInt("Page");
        this.pageCount = json.optInt("PageCount");
    }

    public static class Data {
        public boolean enabled;
    }
}
