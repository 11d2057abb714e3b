/*
 * Fades the ad layout out over one second, hides it, and releases the close latch that
 * SplashAdTask waits on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client161788.PhoneGap;

public final class SplashFadeTask implements Runnable {
	private PhoneGap phoneGap;

	public SplashFadeTask(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	@Override
	public final void run() {
		// 执行淡出效果
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(1000);
		PhoneGap.getAdLayout(phoneGap).startAnimation(animation);
		PhoneGap.getAdLayout(phoneGap).setVisibility(View.GONE);
		PhoneGap.getAdCloseLatch().countDown();
	}
}
