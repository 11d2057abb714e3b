/*
 * Applies a successful like on the list's thread: it closes the progress dialog, adds one to the
 * item's count, rewrites the holder's count text and toasts the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopCommentListView;

final class LikeSuccessRunnable
  implements Runnable
{
  private LikeRunnable task;
  private ActionResponse result;
  
  LikeSuccessRunnable(LikeRunnable task, ActionResponse result)
  {
    this.task = task;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
	WeShopCommentListView.getProgressDialog(task.clickHandler.adapter.listView).dismiss();
	
    // The count is bumped locally, not read back; a count of 4 shows as the label plus " 5".
    task.clickHandler.item.replyCount = task.clickHandler.item.replyCount + 1;
    task.clickHandler.holder.replyCount.setText(task.clickHandler.adapter.activity.getResources().getString(R.string.comment_like_label) + " " + task.clickHandler.item.replyCount);
    
    Toast.makeText(task.clickHandler.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
  }
}
