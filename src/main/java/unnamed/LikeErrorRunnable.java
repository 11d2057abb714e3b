/*
 * Posted when the like request throws; it only dismisses the progress dialog and shows no message.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopCommentListView;

final class LikeErrorRunnable
  implements Runnable
{
  private LikeRunnable task;
  
  LikeErrorRunnable(LikeRunnable task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
	  WeShopCommentListView.getProgressDialog(task.clickHandler.adapter.listView).dismiss();
  }
}
