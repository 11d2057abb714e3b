/*
 * On every touch in the image viewer it shows the viewer's controls. On action codes 0 and 1 it
 * also gives the touched view focus if the view lacks it. Returning false leaves the event for
 * other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 处理大图浏览界面的触屏获取焦点事件
 */
public final class ImageViewFocusTouchListener implements
		View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		this.activity.viewer.showControls();
		switch (e.getAction()) {
		case 0:
		case 1:
			if (!v.hasFocus())
				v.requestFocus();
			break;
		default:
			break;
		}
		return false;
	}
}
