/*
 * Submits the chosen share off the UI thread. It builds a share2aiidnew request from the
 * activity's action item, title, image URL and description plus the item's share type, then stores
 * the reply as the share result. On success it opens BaseActivity with that result and closes the
 * share screen. On refusal or an exception it dismisses the dialog, clears the submitting flag and
 * posts ShareFailTask or ShareErrorTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.ShareActivity;

import java.net.URLEncoder;

final class ShareSubmitTask implements Runnable {
	final ShareItemClickListener listener;
	private int index;

	ShareSubmitTask(ShareItemClickListener shareitemclicklistener,
			final int index) {
		this.listener = shareitemclicklistener;
		this.index = index;
	}

	@Override
	public final void run() {
		try {
			// The check and the flag are taken together, so of two quick taps only one submits.
			boolean submitting;
			synchronized (listener.activity) {
				submitting = ShareActivity.isSubmitting(listener.activity);
				ShareActivity.setSubmitting(listener.activity, true);
			}
			if (submitting) {
				return;
			} else {
				ShareActivity.setSubmitting(listener.activity, true);
				ShareActivity shareactivity = listener.activity;
				Context baseContext = this.listener.activity.getBaseContext();
				String actionItemStr = ShareActivity
						.getActionItem(listener.activity).serialize();
				String shareTitle = ShareActivity.getShareTitle(this.listener.activity);
				int shareType = ((ShareItem) ShareActivity.getShareItems(this.listener.activity)
						.get(index)).shareType;
				String imgurlStr = ShareActivity.getImageUrl(this.listener.activity);
				String description = ShareActivity.getDescription(this.listener.activity);
				// Every free-text value is URL-encoded; the share type is appended as a plain
				// number.
				String submitUrl = new StringBuilder(ApiUrlHelper.getBaseUrl(baseContext, "")).append("/content/share2aiidnew.").append(ApiUrlHelper.extension).append("?ActionItem=").append(URLEncoder.encode(actionItemStr)).append("&title=").append(URLEncoder.encode(shareTitle)).append("&sharetype=").append(shareType).append("&imgurl=").append(URLEncoder.encode(imgurlStr)).append("&description=").append(URLEncoder.encode(description)).append(ApiUrlHelper.getCommonParams(baseContext)).toString();
				ShareActivity.setShareResult(
						shareactivity,
						new ShareResult(HttpClient.request(baseContext, submitUrl, 0,
								true, false)));
				// On success the submitting flag stays set while the share screen finishes.
				if (ShareActivity.getShareResult(listener.activity).statusInfo.success) {
					Intent intent = new Intent(
							listener.activity.getBaseContext(),
							BaseActivity.class);
					ActionItem ai = new ActionItem();
					// BaseActivity receives an action item of type 3, together with the share
					// result and the share type as extras.
					ai.type = 3;
					intent.putExtra("ActionItem", ai);
					intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(listener.activity));
					intent.putExtra("ShareType",
							((ShareItem) ShareActivity.getShareItems(listener.activity).get(index)).shareType);
					listener.activity.startActivity(intent);
					ShareActivity.getProgressDialog(listener.activity).dismiss();
					listener.activity.finish();
				} else {
					ShareActivity.getProgressDialog(listener.activity).dismiss();
					// Clearing the flag lets the user tap again after a refusal or an error.
					ShareActivity.setSubmitting(listener.activity, false);
					ShareActivity.getHandler(listener.activity).post(new ShareFailTask(this));
				}
			}
		} catch (Exception except) {
			ShareActivity.getProgressDialog(listener.activity).dismiss();
			ShareActivity.setSubmitting(listener.activity, false);
			// The error is shown through the handler rather than from this worker thread.
			ShareActivity.getHandler(listener.activity).post(new ShareErrorTask(this, except));
			except.printStackTrace();
		}
	}
}
