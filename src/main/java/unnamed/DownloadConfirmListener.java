/*
 * Hands the file's URL to whichever app handles viewing it, started from the activity of the
 * listener that asked the question.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** [ok] of the download question: the browser downloads the file. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    private DownloadStartListener listener;
    /**
     * The address to open, fixed when the question is built.
     */
    private String url;

    DownloadConfirmListener(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
