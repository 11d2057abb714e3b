package unnamed;

/** The last row of a post's list while more pages remain; a tap loads the next page. */
public class LoadMoreItem {

    public String label;

    public LoadMoreItem(String label) {
        this.label = label;
    }
}
