/*
 * Posted when the server refuses a like: it dismisses the progress dialog and shows the response
 * message in a short toast, leaving the count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.WeShopCommentListView;

final class LikeFailRunnable
  implements Runnable
{
  private LikeRunnable task;
  private ActionResponse result;
  
  LikeFailRunnable(LikeRunnable task, ActionResponse result)
  {
    this.task = task;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
	WeShopCommentListView.getProgressDialog(task.clickHandler.adapter.listView).dismiss();
    Toast.makeText(task.clickHandler.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
  }
}
