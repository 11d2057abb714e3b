package unnamed;

/** A parsed link: its kind, the index or id it carries, and whether the web view loads it. */
public class UrlInfo {
    public UrlType type = UrlType.NONE;
    public String param = "";
    public boolean isWebUrl;
}
