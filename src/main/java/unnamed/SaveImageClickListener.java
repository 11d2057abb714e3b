/*
 * Each click starts a new ImageSaveTask for the viewer's current image URL. The URL goes in
 * through the constructor, so execute gets an empty argument array.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.ImageViewerActivity;

/**
 * 图片浏览界面表格视图中的保存按钮点击事件监听器
 */
final class SaveImageClickListener implements View.OnClickListener
{
  private ImageGridAdapter adapter;

  SaveImageClickListener(ImageGridAdapter adapter)
  {
	this.adapter = adapter;
  }

  @Override
  public final void onClick(View v)
  {
    ImageSaveTask saveTask = new ImageSaveTask(this.adapter.activity, ImageViewerActivity.getImageUrl(this.adapter.activity));
    saveTask.execute(new String[0]);
  }
}
