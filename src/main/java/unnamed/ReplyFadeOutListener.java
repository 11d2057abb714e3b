/*
 * Finishes removing a deleted reply when its fade-out ends: the comment is taken out of the
 * adapter's list and the reply adapter is refreshed. When the list becomes empty, the list
 * container is hidden and the empty tip is shown with its text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import cn.ralrotra.client161788.R;

final class ReplyFadeOutListener implements AnimationListener {
	private ReplyFadeOutRunnable owner;

	ReplyFadeOutListener(ReplyFadeOutRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.task.owner.adapter.items.remove(owner.task.owner.item);
		owner.task.owner.adapter.page.replyAdapter.notifyDataSetChanged();
		if (owner.task.owner.adapter.items.size() > 0) {
			return;
		}
		owner.task.owner.adapter.page.replyListContainer.setVisibility(View.GONE);
		owner.task.owner.adapter.page.emptyTipView.setVisibility(View.VISIBLE);
		owner.task.owner.adapter.page.emptyTipText
				.setText(R.string.shop_reply_empty);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
