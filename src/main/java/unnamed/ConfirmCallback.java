package unnamed;

/** Told when the user has confirmed what the screen shows. */
public interface ConfirmCallback {
    void onConfirm();
}
