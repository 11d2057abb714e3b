package unnamed;

import android.app.Activity;

/** The action that was run and the screen it was run from. */
final class ActionContext {
    ActionItem actionItem;
    Activity context;

    ActionContext(ActionItem actionItem, Activity context) {
        this.actionItem = actionItem;
        this.context = context;
    }
}
