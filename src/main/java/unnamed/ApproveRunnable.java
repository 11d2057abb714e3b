/*
 * Sends the approval for one comment from a worker thread and hands the outcome back through the
 * comment list's handler. A refusal posts ApproveFailRunnable with the server's message; success
 * posts CommentFadeOutRunnable, which fades the row out and removes its item.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopCommentListView;

final class ApproveRunnable
  implements Runnable
{
  final ApproveClickListener clickListener;
  
  ApproveRunnable(ApproveClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public final void run()
  {
    try {
      ActionResponse actionResponse = ApiClient.approveComment(clickListener.adapter.activity, clickListener.item.commentId);
      
      // Results are posted here, not applied, because this run happens off the thread that owns
      // the list's views.
      if (!actionResponse.success) {
    	  WeShopCommentListView.getHandler(clickListener.adapter.listView).post(
            new ApproveFailRunnable(this, actionResponse));
      } else {
    	  WeShopCommentListView.getHandler(clickListener.adapter.listView).post(new CommentFadeOutRunnable(this));
        
      }
    } catch (Exception e) {
      e.printStackTrace();
      // A request that failed is told like a refused one; the row stays.
      ActionResponse actionResponse = new ActionResponse(null);
      actionResponse.message = clickListener.adapter.activity.getString(R.string.server_error);
      WeShopCommentListView.getHandler(clickListener.adapter.listView).post(new ApproveFailRunnable(this, actionResponse));
    }
  }
}
