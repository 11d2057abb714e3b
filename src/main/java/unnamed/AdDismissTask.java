/*
 * Posts the ad-close runnable to the PhoneGap handler, to run once advInfo.showDuration
 * milliseconds have passed.
 */
package unnamed;

import cn.ralrotra.client161788.PhoneGap;

final class AdDismissTask implements Runnable {
	private SplashAdTask splash;

	AdDismissTask(SplashAdTask splashAdTask) {
		super();
		splash = splashAdTask;
	}

	@Override
	public final void run() {
		splash.phoneGap.handler.postDelayed(PhoneGap.getAdCloseRunnable(splash.phoneGap),
				splash.phoneGap.advInfo.showDuration);
	}
}
