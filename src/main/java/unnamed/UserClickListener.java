/*
 * On an avatar tap, dispatches an action of type 200009 carrying the comment author's user id as
 * "&hpUid=".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopCommentListView;

final class UserClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentItem item;
  
  UserClickListener(CommentListAdapter adapter, CommentItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Ids of zero or below, and shop type 222, make the tap do nothing.
    if ((item.userId <= 0L) || (WeShopCommentListView.getShop(adapter.listView).type == 222)) {
      return;
    }
    
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200009;
    actionItem.actionParam = ("&hpUid=" + item.userId);
    ActionDispatcher.dispatch(adapter.activity, actionItem, null);
  }
}
