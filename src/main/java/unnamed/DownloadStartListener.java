/*
 * Intercepts WebView download requests and asks the user first. The dialog's OK button hands the
 * URL to a DownloadConfirmListener, and the cancel button goes to a DownloadCancelListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client161788.R;

public final class DownloadStartListener implements DownloadListener {

    final Activity activity;

    public DownloadStartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {

        // Only the URL is passed on. The user agent, content disposition, MIME type and length are
        // not used.
        new AlertDialog.Builder(this.activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.is_download_apk)
                .setPositiveButton(R.string.ok,
                        new DownloadConfirmListener(this,
                                url))
                .setNegativeButton(R.string.not_do,
                        new DownloadCancelListener(this))
                .show();
    }
}
