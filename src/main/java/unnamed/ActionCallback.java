package unnamed;

/** Told to run its action (load, refresh, start) again. */
public interface ActionCallback {
    void onAction();
}
