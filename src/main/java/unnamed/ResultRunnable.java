/*
 * Shows the outcome of an action submission. If the result carries action items, the message, the
 * status, the first item and its uiControl go to AlertDialogActivity, which is started with
 * request code 60234. Otherwise a plain dialog shows the message, and ResultDialogListener acts
 * when OK is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        // A null or empty item list leads to the plain dialog. Items after the first are not used.
        if (response.result.items != null && response.result.items.size() > 0)
        {
            Intent intent = new Intent(owner.context, AlertDialogActivity.class);
            intent.putExtra("ReturnCode", response.result.message);
            intent.putExtra("Status", response.result.success);
            intent.putExtra("UIControl", ((ActionItem)response.result.items.get(0)).uiControl);
            intent.putExtra("ActionItem", (Serializable)response.result.items.get(0));
            owner.context.startActivityForResult(intent, 60234);
        } else
        {
            (new AlertDialog.Builder(owner.context)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(response.result.message).setNegativeButton(R.string.dialog_ok, new ResultDialogListener(this)).show();
        }
    }

    ResultRunnable(ActionContext actioncontext, ActionSubmitResult actionresponse2)
    {
        super();
        owner = actioncontext;
        response = actionresponse2;
    }

    final ActionContext owner;
    final ActionSubmitResult response;
}
