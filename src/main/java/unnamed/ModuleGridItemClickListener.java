/*
 * Item-click handler for a grid of content items. It looks up the clicked item by position, picks
 * its default action or else its first, and passes it to ActionDispatcher with the page's
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleGridItemClickListener implements AdapterView.OnItemClickListener {
    private ArrayList items;
    private ModulePageLayout layout;

    public ModuleGridItemClickListener(ModulePageLayout modulePageLayout, ArrayList arrayList) {
        this.layout = modulePageLayout;
        this.items = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position indexes the list given to the constructor, so it must be the same list the
        // grid shows; items with a null or empty action list are ignored.
        if (((ContentItem) this.items.get(i)).actions != null && ((ContentItem) this.items.get(i)).actions.size() > 0) {
            ContentItem contentItem = (ContentItem) this.items.get(i);
            ActionItem actionItem = (ActionItem) contentItem.actions.get(0);
            int index = 0;
            // Takes the first action flagged isDefault; for actions A, B*, C*, B is picked, and
            // with none flagged, A stays.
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
            // Several actions also send an ActionGroupInfo built from the item, while a single
            // action is sent with null.
            if (contentItem.actions.size() > 1) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, new ActionGroupInfo(true, null, contentItem));
            } else if (contentItem.actions.size() == 1 && actionItem != null) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, null);
            }
        }
    }
}
