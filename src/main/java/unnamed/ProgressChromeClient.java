/*
 * Forwards WebView load progress to the image viewer's window progress bar. It scales the 0 to 100
 * value to the window's 0 to 10000 range, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 处理更新进度条的事件
 */
public final class ProgressChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ProgressChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		this.activity.setProgress(newProgress * 100);
	}
}
