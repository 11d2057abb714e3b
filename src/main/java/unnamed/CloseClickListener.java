/*
 * Finishes the image viewer activity it was given when the clicked view is pressed, which closes
 * the full-size image screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 大图浏览界面的关闭按钮点击监听器
 */
public final class CloseClickListener implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public CloseClickListener(ImageViewerActivity activity)
  {
	this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
	  activity.finish();
  }
}
