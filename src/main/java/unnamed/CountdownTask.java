/*
 * Drives a countdown on the login view's send-code button. The button is disabled before the task
 * starts and relabelled on the UI thread with the seconds left. When the background loop ends, it
 * is re-enabled with its send label. The one parameter is the starting count in seconds.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask<Integer, Integer, Void> {
		private WeShopLoginView loginView;
		
		CountdownTask(WeShopLoginView loginView) {
			super();
			this.loginView = loginView;
		}

		@Override
		protected final Void doInBackground(Integer... params) {
			return this.countdown(params);
		}

		@Override
		protected final void onPostExecute(Void result) {
			WeShopLoginView.getSendCodeButton(loginView).setEnabled(true);
			WeShopLoginView.getSendCodeButton(loginView).setText(R.string.btn_sendverify);
		}

		@Override
		protected final void onProgressUpdate(Integer... progress) {
			// The '#' in the countdown string is replaced by the current count, e.g. 42.
			WeShopLoginView.getSendCodeButton(loginView).setText(WeShopLoginView.getActivity(loginView).getString(R.string.btn_countdownverify).replace("#", String.valueOf(progress[0])));
		}

		@Override
		protected final void onPreExecute() {
			WeShopLoginView.getSendCodeButton(loginView).setEnabled(false);
		}

		private Void countdown(Integer... params) {
			int time = params[0];
			// Counts down inclusively, so a start of 60 publishes 60, 59, …, 0. That is 61
			// updates, with a one-second sleep after each, about 61 seconds in all. An interrupt
			// is logged and the loop goes on.
			for(int i = time; i >=0; i--){
				publishProgress(i);  // 主要是把整数i显示出来
				try {  
					Thread.sleep(1000);  // 暂停1000毫秒，也就是1秒。
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}
			}
			return null;
		}
	}
