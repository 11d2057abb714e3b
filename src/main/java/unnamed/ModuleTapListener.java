/*
 * Click handler bound to a single content item. It runs the same choice as ModuleClickListener:
 * the first action flagged default, otherwise the first action, dispatched with the page's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.component.ModulePageLayout;

public final class ModuleTapListener implements View.OnClickListener {
    private ContentItem item;
    private ModulePageLayout layout;

    public ModuleTapListener(ModulePageLayout modulePageLayout, ContentItem contentItem) {
        this.layout = modulePageLayout;
        this.item = contentItem;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the item's action list is null or empty.
        if (this.item.actions != null && this.item.actions.size() > 0) {
            ActionItem actionItem = (ActionItem) this.item.actions.get(0);
            int i = 0;
            // For actions A, B*, C*, the scan stops at B; with no flag set, A is kept.
            while (true) {
                if (i >= this.item.actions.size()) {
                    break;
                } else if (((ActionItem) this.item.actions.get(i)).isDefault) {
                    actionItem = (ActionItem) this.item.actions.get(i);
                    break;
                } else {
                    i++;
                }
            }
            // More than one action adds an ActionGroupInfo built from the item, and one action is
            // sent with null.
            if (this.item.actions.size() > 1) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, new ActionGroupInfo(true, null, this.item));
            } else if (this.item.actions.size() == 1 && actionItem != null) {
                ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), actionItem, null);
            }
        }
    }
}
