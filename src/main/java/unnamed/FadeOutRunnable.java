/*
 * Run as a task, it starts a one-second fade from full to zero opacity on the activity's icon view
 * and then sets that view to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client161788.HtmlModeActivity;

/**
 * 以渐隐动画隐藏图标视图
 */
public final class FadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public FadeOutRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() { 
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1000L);
		HtmlModeActivity.getIconView(activity).startAnimation(animation);
		HtmlModeActivity.getIconView(activity).setVisibility(View.GONE);
	}
}
