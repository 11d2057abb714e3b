package unnamed;

/** The options list that asked for the shop logout. */
final class LogoutOwner {
    final OptionListAdapter parent;

    LogoutOwner(OptionListAdapter parent) {
        this.parent = parent;
    }
}
