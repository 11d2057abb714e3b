/*
 * Item-click handler for a list of content items. It finds the clicked item by position, chooses
 * its default action or else its first, and sends it to ActionDispatcher with the page's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {
    private ArrayList items;
    private ModulePageLayout layout;

    public ModuleItemClickListener(ModulePageLayout modulePageLayout, ArrayList arrayList) {
        this.layout = modulePageLayout;
        this.items = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position indexes the constructor's list, which must match what the list view shows;
        // items without actions are skipped.
        if (((ContentItem) this.items.get(i)).actions != null && ((ContentItem) this.items.get(i)).actions.size() > 0) {
            ContentItem contentItem = (ContentItem) this.items.get(i);
            ActionItem actionItem = (ActionItem) contentItem.actions.get(0);
            int index = 0;
            // The loop ends at the first action with isDefault set; if none is flagged, the first
            // action is used.
            while (true) {
                if (index >= contentItem.actions.size()) {
                    break;
                } else if (((ActionItem) contentItem.actions.get(index)).isDefault) {
                    actionItem = (ActionItem) contentItem.actions.get(index);
                    break;
                } else {
                    index++;
                }
            }
            // With more than one action, an ActionGroupInfo holding the item is passed too; with
            // exactly one, the action goes alone with null.
            if (contentItem.actions.size() > 1) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, new ActionGroupInfo(true, null, contentItem));
            } else if (contentItem.actions.size() == 1 && actionItem != null) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, null);
            }
        }
    }
}
