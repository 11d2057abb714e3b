package unnamed;

/** Told of a list's scrolling: the first visible row, how many are visible, and the total. */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
