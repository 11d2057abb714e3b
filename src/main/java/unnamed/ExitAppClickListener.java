/*
 * Positive-button handler of the exit dialog: it sets RESULT_OK (-1) on the HTML-mode activity,
 * releases the application through MyApplication.release and ends the process with System.exit(0).
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.MyApplication;

final class ExitAppClickListener implements DialogInterface.OnClickListener
{
    private HtmlModeTouchListener touchListener;

    ExitAppClickListener(HtmlModeTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.touchListener.wrapper.parent.activity.setResult(-1);
        MyApplication.instance.release();
        System.exit(0);
    }
}
