/*
 * Keeps the activity given at construction and calls finish on it whenever the view it is set on
 * is tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.WeShopArgueActivity;

/**
 * Closes the WeShopArgueActivity when the bound view is tapped.
 */
public final class ArgueFinishClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    public ArgueFinishClickListener(WeShopArgueActivity weshopargueactivity)
    {
        activity = weshopargueactivity;
    }

    private WeShopArgueActivity activity;
}
