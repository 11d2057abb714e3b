package unnamed;

import android.content.DialogInterface;

/** [No] of the exit dialog: the dialog closes and the page stays. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    private HtmlModeTouchListener touchListener;

    CancelClickListener(HtmlModeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
