/*
 * Extends the app's chrome client so that pages in the HTML-mode WebView can pick files and show
 * alerts. Each file-chooser overload stores the WebView's callback on the activity and starts a
 * chooser for a GET_CONTENT intent with request code 1. The two overloads that take an accept type
 * ignore it and always ask for images. The one-argument overload asks for any type and runs only
 * when no callback is already stored. JavaScript alerts become a non-cancelable native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client161788.HtmlModeActivity;
import cn.ralrotra.client161788.MyWebChromeClient;
import cn.ralrotra.client161788.R;

/**
 * 处理WebView打开文件选择器和JS提示框的事件
 */
final class FileChooserChromeClient extends MyWebChromeClient
{
	private HtmlModeController owner;

	FileChooserChromeClient(HtmlModeController owner, WebChromeClient base)
	{
		super(base);
		this.owner = owner;
	}

	@Override
	public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
	{
		// The callback is stored on the activity rather than in this class, and this overload
		// replaces any callback already stored.
		HtmlModeActivity.setUploadCallback(owner.parent.activity, callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		owner.parent.activity.startActivityForResult(Intent.createChooser(intent, owner.parent.activity.getString(R.string.choose_image)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback callback, String acceptType)
	{
		HtmlModeActivity.setUploadCallback(owner.parent.activity, callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		owner.parent.activity.startActivityForResult(Intent.createChooser(intent, owner.parent.activity.getString(R.string.choose_image)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback callback)
	{
		// A stored callback makes this overload do nothing, so a second request cannot start
		// another chooser until the stored callback is null again.
		if (HtmlModeActivity.getUploadCallback(owner.parent.activity) == null)
		{
			HtmlModeActivity.setUploadCallback(owner.parent.activity, callback);
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			owner.parent.activity.startActivityForResult(Intent.createChooser(intent, owner.parent.activity.getString(R.string.choose_file)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		DialogInterface.OnClickListener jsClick = new AlertDismissListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.parent.activity).setTitle(R.string.dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.dialog_ok, jsClick);
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once and true is returned, so the page's script goes on
		// without waiting for the dialog and the WebView shows no alert of its own.
		result.cancel();
		return true;
	}

}
