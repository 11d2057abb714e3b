/*
 * Runs the splash sequence on a worker thread and waits on two PhoneGap latches. It decides
 * whether the ad is due and waits for the load latch. If an image loaded, it schedules the timed
 * close. It then registers the plugin, waits for the close latch and loads the intent URL, posting
 * every UI step to the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client161788.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SplashAdTask implements Runnable {
	final PhoneGap phoneGap;

	public SplashAdTask(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	@Override
	public final void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		SharedPreferences sharedPreferences = phoneGap.getSharedPreferences(
				"login", Activity.MODE_PRIVATE);
		PhoneGap.setLoginPrefs(phoneGap, new PrefsHelper(sharedPreferences));

		try {
			if (phoneGap.advInfo != null) {
				// the ad pops up again only once its interval has passed
				Date lastAdPopupDate = sdf.parse(PhoneGap.getLoginPrefs(phoneGap).getString(
						"LastAdvPopupDate", "1900-01-01 00:00:00"));
				// Example: with intervalMinutes 30 and a last popup at 10:00:00, the ad shows
				// again only after 10:30:00; the 1900 default makes a first launch always due.
				lastAdPopupDate
						.setTime(lastAdPopupDate.getTime()
								+ phoneGap.advInfo.intervalMinutes
								* 1000
								* 60);
				if (lastAdPopupDate.before(now)) {
					phoneGap.handler.post(new AdPopupTask(this));
				} else {
					PhoneGap.getAdLoadLatch().countDown();
				}
			} else
				PhoneGap.getAdLoadLatch().countDown();
			PhoneGap.getAdLoadLatch().await();
			// Without a loaded image there is nothing to close, so the close latch is released
			// here and the popup time is not recorded.
			if (PhoneGap.isAdImageLoaded(phoneGap)) {
				phoneGap.handler.post(new AdDismissTask(this));
				PhoneGap.getLoginPrefs(phoneGap).putString("LastAdvPopupDate", sdf.format(now));
			} else {
				PhoneGap.getAdCloseLatch().countDown();
			}
			phoneGap.handler.post(new PluginRegistrationTask(this));
			PhoneGap.getAdCloseLatch().await();
			phoneGap.handler.post(new IntentUrlTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
