/*
 * Sends the like for one comment from a worker thread. It builds the approval URL with the comment
 * id and common parameters, reads the StatusInfo object into an ActionResponse, and posts
 * LikeSuccessRunnable or LikeFailRunnable to the list's handler. Any exception posts
 * LikeErrorRunnable so the progress dialog is still closed.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopCommentListView;

final class LikeRunnable
  implements Runnable
{
  final LikeClickListener clickHandler;
  
  LikeRunnable(LikeClickListener clickHandler)
  {
    this.clickHandler = clickHandler;
  }
  
  @Override
  public final void run()
  {
    try {
      BaseActivity activity = clickHandler.adapter.activity;
      long commentId = clickHandler.item.commentId;
      
      String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + ApiUrlHelper.extension + "?commentId=" + 
    		  commentId + ApiUrlHelper.getCommonParams(activity);
      
      ActionResponse actionResponse = new ActionResponse(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
      
      if (actionResponse.success) {
    	  WeShopCommentListView.getHandler(clickHandler.adapter.listView).post(new LikeSuccessRunnable(this, actionResponse));
      } else {
    	  WeShopCommentListView.getHandler(clickHandler.adapter.listView).post(new LikeFailRunnable(this, actionResponse));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Without this post, the dialog shown by the click would stay open.
      WeShopCommentListView.getHandler(clickHandler.adapter.listView).post(new LikeErrorRunnable(this));
    }
  }
}
