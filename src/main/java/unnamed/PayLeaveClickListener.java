package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;

/**
 * Asks for confirmation before leaving the pay screen unpaid. The negative button has no
 * listener, so it only closes the dialog.
 */
public final class PayLeaveClickListener
    implements android.view.View.OnClickListener
{

    public PayLeaveClickListener(WeShopPayActivity weshoppayactivity)
    {
        activity = weshoppayactivity;
    }

    @Override
    public final void onClick(View view)
    {
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.pay_leave_confirm).setPositiveButton(R.string.alert_yes, new PayLeaveConfirmListener(this)).setNegativeButton(R.string.alert_no, null).show();
    }

    final WeShopPayActivity activity;
}
