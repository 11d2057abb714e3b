package unnamed;

/** A line of a checkout shop group: the freight line (itemId the shop) first, then its goods. */
public class ItemHolder {

    public long itemId;
    public String label;
    public String value;

    public ItemHolder(long itemId, String label, String value) {
        this.itemId = itemId;
        this.label = label;
        this.value = value;
    }
}
