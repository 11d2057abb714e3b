package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.WeShopPayActivity;

/**
 * Asks for confirmation before paying. The negative button has no listener, so it only closes the
 * dialog.
 */
public final class PayClickListener
    implements android.view.View.OnClickListener
{

    public PayClickListener(WeShopPayActivity weshoppayactivity)
    {
        activity = weshoppayactivity;
    }

    @Override
    public final void onClick(View view)
    {
        (new AlertDialog.Builder(activity)).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(0x7f0700c6).setPositiveButton(0x7f070025, new PayConfirmListener(this)).setNegativeButton(0x7f070026, null).show();
    }

    final WeShopPayActivity activity;
}
