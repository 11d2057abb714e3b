package unnamed;

/** An address that opens as a module page, such as a module's search URL with the typed word. */
public class ActionUrl {
    public int type = 4;
    public String url;

    public ActionUrl(String url) {
        this.url = url;
    }
}
