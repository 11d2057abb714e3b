package unnamed;

/** Told to load again after a failed load. */
public interface RetryCallback {
    void retry();
}
