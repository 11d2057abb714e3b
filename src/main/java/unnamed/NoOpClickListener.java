/*
 * Dialog button handler with an empty onClick, so a click only has the dialog's default effect;
 * the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.BaseActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener
{
    public NoOpClickListener(BaseActivity activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
