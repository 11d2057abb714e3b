package unnamed;

/** Told of the option (a result code) that a screen opened from this one came back with. */
public interface SelectionCallback {
    void onOptionSelected(int option);
}
