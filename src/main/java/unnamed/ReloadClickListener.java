/*
 * When the reload button is clicked, it asks the image viewer's viewer object to reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 图片浏览大图界面的重新加载图片按钮点击监听器
 */
public final class ReloadClickListener implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ReloadClickListener(ImageViewerActivity activity)
  {
	this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
	  this.activity.viewer.reload();
  }
}
