package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

/**
 * Asks before handling a WebView download. The confirm button receives the URL and the cancel
 * button receives only this listener. The user agent, content type and length are not used.
 */
public final class DownloadStartListener implements DownloadListener {

    final main main;

    public DownloadStartListener(main main) {
        this.main = main;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {

        new AlertDialog.Builder(this.main)
                .setIcon(R.drawable.icon)
                .setTitle(2131165224)
                .setMessage(R.string.is_download_apk)
                .setPositiveButton(R.string.ok,
                        new DownloadConfirmListener(this,
                                url))
                .setNegativeButton(R.string.not_do,
                        new DownloadCancelListener(this))
                .show();
    }
}
