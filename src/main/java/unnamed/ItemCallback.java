package unnamed;

/** Given to a BaseListAdapter by the screen that owns the list. */
public interface ItemCallback {
}
