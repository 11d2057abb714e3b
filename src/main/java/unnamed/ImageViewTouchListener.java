/*
 * Shows the image viewer's controls on any touch and returns false, so the touch still reaches the
 * view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 处理大图浏览界面的触屏事件
 */
public final class ImageViewTouchListener implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ImageViewTouchListener(ImageViewerActivity activity)
  {
	this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent e)
  {
	  this.activity.viewer.showControls();
    return false;
  }
}
