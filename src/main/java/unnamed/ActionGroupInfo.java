package unnamed;

import java.io.Serializable;

/** What a host shows as tabs: the actions of a group, or of the module entry that was tapped. */
public class ActionGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isGroup;
    public ActionGroup group;
    public ContentItem contentItem;

    public ActionGroupInfo(boolean isGroup, ActionGroup group, ContentItem contentItem) {
        this.isGroup = isGroup;
        this.group = group;
        this.contentItem = contentItem;
    }

    /** The actions, one for each tab. */
    public java.util.ArrayList getActions() {
        return this.group != null ? this.group.actions : this.contentItem.actions;
    }
}
