package unnamed;

/** One image of an image grid and the parameter that its tap loads the grid with. */
public class GridItem {

    public String imageUrl;
    public String actionParam;

    public GridItem(ListItem item) {
        this.imageUrl = item.imageUrl;
        ActionItem action = item.defaultAction();
        this.actionParam = action != null ? action.actionParam : "";
    }
}
