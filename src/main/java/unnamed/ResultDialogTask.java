/*
 * Shows the outcome of an action on the given activity. When the response has no items it shows a
 * plain alert with the message; otherwise it starts AlertDialogActivity for a result with the
 * response's first item.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDialogTask implements Runnable {
    private Activity activity;
    private String message;
    private ActionResponse response;

    ResultDialogTask(ActionResponse actionResponse, Activity activity, String text) {
        this.response = actionResponse;
        this.activity = activity;
        this.message = text;
    }

    @Override
    public final void run() {
        // A null response, null items or an empty list all take the alert path, whose only button
        // runs ResultDialogCancelListener.
        if (this.response == null || this.response.items == null || this.response.items.size() <= 0) {
            new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle((int) R.string.label_okcancel).setMessage(this.message).setNegativeButton((int) R.string.label_ok, new ResultDialogCancelListener(this)).show();
            return;
        }
        // The extras carry the return code, the status, the first item's uiControl and the item
        // itself, which must be Serializable for the cast to succeed.
        Intent intent = new Intent(this.activity, AlertDialogActivity.class);
        intent.putExtra("ReturnCode", this.response.returnCode);
        intent.putExtra("Status", this.response.status);
        intent.putExtra("UIControl", ((ActionItem) this.response.items.get(0)).uiControl);
        intent.putExtra("ActionItem", (Serializable) this.response.items.get(0));
        // The activity's onActivityResult receives 60234 as the request code for this launch.
        this.activity.startActivityForResult(intent, 60234);
    }
}
