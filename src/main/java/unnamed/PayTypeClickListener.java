/*
 * Starts payment for the clicked pay type. Type 1 runs PayPrecheck first and starts a PayTask only
 * if the check passes. Type 2 shows a "paying" progress dialog, stores it on the activity and
 * starts a PayTask at once. Other types do nothing. Both tasks use the activity's tid and tids.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;

final class PayTypeClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // The type is read from the adapter's list at click time, so the row's position must still
        // point to the same entry.
        switch (((PayType)adapter.items.get(position)).type)
        {
        case 1:
            if ((new PayPrecheck(adapter.activity)).check())
                (new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayType)adapter.items.get(position)).type)).execute();
            break;

        case 2:
            WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.paying)));
            (new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayType)adapter.items.get(position)).type)).execute();
            break;

        default:
            break;
        }
    }

    PayTypeClickListener(PayTypeAdapter paytypeadapter, int i)
    {
        super();
        adapter = paytypeadapter;
        position = i;
    }

    private PayTypeAdapter adapter;
    private int position;
}
