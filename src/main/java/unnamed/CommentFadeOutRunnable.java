package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client161788.view.WeShopCommentListView;

/**
 * Fades the approved row out over 500 ms. The listener removes the item once the fade ends.
 */
final class CommentFadeOutRunnable
  implements Runnable
{
  final ApproveRunnable task;
  
  CommentFadeOutRunnable(ApproveRunnable task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    fadeOut.setDuration(500L);
    
    fadeOut.setAnimationListener(new FadeOutListener(this));
    
    // Turns the adapter position into a child index. For example, position 12 with first visible
    // 10 gives child 2. A row scrolled out of view has no child, and its item goes at once.
    View row = WeShopCommentListView.getListView(task.clickListener.adapter.listView).getChildAt(task.clickListener.position - 
    		WeShopCommentListView.getListView(task.clickListener.adapter.listView).getFirstVisiblePosition());
    if (row != null) {
      row.startAnimation(fadeOut);
    } else {
      new FadeOutListener(this).onAnimationEnd(fadeOut);
    }
  }
}
