package unnamed;

/** Told when a screen stops, to stop what it runs (a shake detector, pending loads). */
public interface ShakeCallback {
    void onShakeStop();
}
