package unnamed;

import cn.ralrotra.client161788.PhoneGap;

final class IntentUrlTask implements Runnable {
	private SplashAdTask splash;

	IntentUrlTask(SplashAdTask splashad1) {
		super();
		splash = splashad1;
	}

	@Override
	public final void run() {
		String url = splash.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.loadStartUrl(splash.phoneGap, url);
	}
}
