package unnamed;

/** Told that the user asked to try a failed load again. */
public interface RetryCallback {
    void retry();
}
