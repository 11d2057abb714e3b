package unnamed;

/** Told which option the user chose. */
public interface SelectionCallback {
    void onOptionSelected(int option);
}
