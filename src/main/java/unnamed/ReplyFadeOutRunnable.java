package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

final class ReplyFadeOutRunnable implements Runnable {
	final DeleteReplyTask task;

	ReplyFadeOutRunnable(DeleteReplyTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		// Fades the row out over 500 ms before it is removed.
		anim.setDuration(500);
		anim.setAnimationListener(new ReplyFadeOutListener(this));
		// getChildAt counts only visible rows, so the first visible position is subtracted from
		// the stored position. A row scrolled out of view has no child, and its item goes at once.
		View row = task.owner.adapter.page.replyList.getChildAt(
				task.owner.position - task.owner.adapter.page.replyList.getFirstVisiblePosition());
		if (row != null) {
			row.startAnimation(anim);
		} else {
			new ReplyFadeOutListener(this).onAnimationEnd(anim);
		}
	}
}
