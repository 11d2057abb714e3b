/*
 * Handles the OK button of the plain result dialog built by ResultRunnable. Nothing happens unless
 * the result succeeded. In that case the action item's uiControl picks the effect: 1 finishes the
 * activity, 6 finishes it with result 2, 7 starts main with FLAG_ACTIVITY_CLEAR_TOP plus one more
 * flag, and 8 starts main with CLEAR_TOP and RELOAD set to true. Other values do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.main;

final class ResultDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (parent.response.result.success)
        {
            switch (parent.owner.actionItem.uiControl)
            {
            case 1:
                parent.owner.context.finish();
                break;

            case 6:
                parent.owner.context.setResult(2);
                parent.owner.context.finish();
                break;

            case 7:
                Intent intent = new Intent(parent.owner.context, main.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(0x20000000);
                parent.owner.context.startActivity(intent);
                break;

            case 8:
                Intent reloadintent = new Intent(parent.owner.context, main.class);
                // setFlags replaces all flags here, and unlike case 7 no second flag is added.
                reloadintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                reloadintent.putExtra("RELOAD", true);
                parent.owner.context.startActivity(reloadintent);
                break;

            default:
                break;
            }
        }
    }

    ResultDialogListener(ResultRunnable resultrunnable)
    {
        super();
        parent = resultrunnable;
    }

    private ResultRunnable parent;
}
