/*
 * Ends the approval fade: when the animation finishes, the approved item leaves the list view's
 * items and the adapter is told to redraw.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client161788.view.WeShopCommentListView;

final class FadeOutListener
  implements Animation.AnimationListener
{
  private CommentFadeOutRunnable fadeTask;
  
  FadeOutListener(CommentFadeOutRunnable fadeTask)
  {
    this.fadeTask = fadeTask;
  }
  
  @Override
  public final void onAnimationStart(Animation animation) {}
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
	// Removal goes by the item object, not the position, so shifted positions cannot remove the
	// wrong comment.
	WeShopCommentListView.getItems(fadeTask.task.clickListener.adapter.listView).remove(fadeTask.task.clickListener.item);
	WeShopCommentListView.getAdapter(fadeTask.task.clickListener.adapter.listView).notifyDataSetChanged();
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
}
