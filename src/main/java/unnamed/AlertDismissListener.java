package unnamed;

import android.content.DialogInterface;

/** [OK] of a page's JavaScript alert: the dialog closes. */
final class AlertDismissListener implements DialogInterface.OnClickListener {
    private FileChooserChromeClient client;

    AlertDismissListener(FileChooserChromeClient client) {
        this.client = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
