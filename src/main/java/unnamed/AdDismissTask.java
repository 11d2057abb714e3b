package unnamed;

import cn.ralrotra.client161788.PhoneGap;

final class AdDismissTask implements Runnable {
	private SplashAdTask splash;

	AdDismissTask(SplashAdTask splashad1) {
		super();
		splash = splashad1;
	}

	@Override
	public final void run() {
		splash.phoneGap.handler.postDelayed(PhoneGap.getAdCloseRunnable(splash.phoneGap),
				splash.phoneGap.advInfo.showDuration);
	}
}
