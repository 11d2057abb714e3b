package unnamed;

/** Told that the user confirmed. */
public interface ConfirmCallback {
    void onConfirm();
}
