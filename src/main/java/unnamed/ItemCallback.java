package unnamed;

/** Handed to a list adapter by the screen that owns its items. */
public interface ItemCallback {
}
