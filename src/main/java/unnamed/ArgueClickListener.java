/*
 * Starts the order argue submission when its view is clicked: it shows the activity's progress
 * dialog on the UI thread, then runs ArgueSubmitRunnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.WeShopArgueActivity;

public final class ArgueClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        WeShopArgueActivity.getProgressDialog(activity).show();
        (new Thread(new ArgueSubmitRunnable(this))).start();
    }

    public ArgueClickListener(WeShopArgueActivity weshopargueactivity)
    {
        activity = weshopargueactivity;
    }

    final WeShopArgueActivity activity;
}
