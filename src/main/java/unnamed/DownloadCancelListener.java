/*
 * Closes the download question without downloading; the listener passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** [not now] of the download question. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    DownloadCancelListener(DownloadStartListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
