/*
 * Confirms leaving the pay screen without paying. It sets result 1 on the pay activity, opens
 * BaseActivity with a fixed-type ActionItem and the target user id, then finishes the pay
 * activity. It reaches that activity through the PayLeaveClickListener that created it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.WeShopPayActivity;

final class PayLeaveConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.activity.setResult(1);
        Intent intent = new Intent(listener.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionitem = new ActionItem();
        // WeShopPayResultHandler sends the same type value after a successful payment.
        actionitem.type = 0x30d43;
        // buyok false separates this path from the successful-payment path in WeShopPayResultHandler,
        // which sends true.
        intent.putExtra("buyok", false);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(listener.activity));
        intent.putExtra("ActionItem", actionitem);
        listener.activity.startActivityForResult(intent, 60234);
        listener.activity.finish();
    }

    PayLeaveConfirmListener(PayLeaveClickListener leaveClickListener)
    {
        super();
        listener = leaveClickListener;
    }

    private PayLeaveClickListener listener;
}
