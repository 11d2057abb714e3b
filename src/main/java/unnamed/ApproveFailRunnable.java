/*
 * Runs on the comment list's handler after an approval is refused or fails, passing the list view,
 * activity and response message to showResult; the row stays.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopCommentListView;

final class ApproveFailRunnable
  implements Runnable
{
  private ApproveRunnable task;
  private ActionResponse result;
  
  ApproveFailRunnable(ApproveRunnable task, ActionResponse result)
  {
    this.task = task;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
	WeShopCommentListView.showResult(task.clickListener.adapter.listView, task.clickListener.adapter.activity, result.message);
  }
}
