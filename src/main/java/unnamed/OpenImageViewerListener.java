/*
 * Opens the full-size ImageViewerActivity for the dialog's source, passing its id as the
 * "SourceID" extra. It then finishes the dialog activity so that the dialog is not left behind the
 * viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.ImageViewDialogActivity;
import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 监听打开图片浏览大图预览的事件
 */
public final class OpenImageViewerListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public OpenImageViewerListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
