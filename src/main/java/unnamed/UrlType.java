package unnamed;

/** What a link in a web page stands for. */
public enum UrlType {
    ACTION, ACTIONGROUP, WEB, NONE
}
