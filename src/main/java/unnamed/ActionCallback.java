package unnamed;

/** Told when its screen's action has run, to bring the screen up to date. */
public interface ActionCallback {
    void onAction();
}
