/*
 * Loads the page named by the launching intent's url extra; SplashAdTask posts it only after the
 * ad has closed.
 */
package unnamed;

import cn.ralrotra.client161788.PhoneGap;

final class IntentUrlTask implements Runnable {
	private SplashAdTask splash;

	IntentUrlTask(SplashAdTask splashAdTask) {
		super();
		splash = splashAdTask;
	}

	@Override
	public final void run() {
		String url = splash.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.loadStartUrl(splash.phoneGap, url);
	}
}
