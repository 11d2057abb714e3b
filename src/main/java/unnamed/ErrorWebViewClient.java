/*
 * Reports image-page load failures in the image viewer by showing a long toast, and leaves
 * page-finished handling to the base WebViewClient.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client161788.ImageViewerActivity;
import cn.ralrotra.client161788.R;

/**
 * 浏览图片界面的WebViewClient出错处理类
 */
public final class ErrorWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ErrorWebViewClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast text is the image_load_error string, then a colon and a space, then the
		// WebView's error description.
		Toast.makeText(this.activity, this.activity.getString(R.string.image_load_error) + ": " + description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		return;
	}
}
