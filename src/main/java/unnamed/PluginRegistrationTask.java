/*
 * On the UI thread, sets up the web view and then registers the PhoneGapZhuiPlugin service on its
 * plugin manager by class name.
 */
package unnamed;

import cn.ralrotra.client161788.PhoneGap;

final class PluginRegistrationTask implements Runnable {
	private SplashAdTask splash;

	PluginRegistrationTask(SplashAdTask splashAdTask) {
		super();
		splash = splashAdTask;
	}

	@Override
	public final void run() {
		PhoneGap.initWebView(splash.phoneGap);
		PhoneGap
				.getAppView(splash.phoneGap)
				.pluginManager
				.addService("PhoneGapZhuiPlugin",
						"cn.ralrotra.client161788.PhoneGapZhuiPlugin");
	}
}
