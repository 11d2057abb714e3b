package unnamed;

/** Told of each value that a MyRange picker takes. */
public interface OnValueChange {
    void onChange(int value);
}
