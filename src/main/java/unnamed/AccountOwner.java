package unnamed;

/** The options list that asked to manage the account. */
final class AccountOwner {
    final OptionListAdapter parent;

    AccountOwner(OptionListAdapter parent) {
        this.parent = parent;
    }
}
