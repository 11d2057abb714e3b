/*
 * Asks the server for update information and hands the outcome back through the option list
 * activity's handler. On success it posts a prompt with the version text and the download URL.
 * Otherwise it posts a result runnable, and on any exception it posts an error runnable.
 */
package unnamed;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

/**
 * 用于检查更新的任务
 */
final class UpdateCheckTask implements Runnable {
	final CheckUpdateClickListener tag;

	UpdateCheckTask(CheckUpdateClickListener tag) {
		this.tag = tag;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = tag.adapter.activity;
			String updateUrl = ApiUrlHelper.getBaseUrl(activity, "") + "/utility/Update." + ApiUrlHelper.extension + "?"
					+ ApiUrlHelper.getCommonParams(activity);
			UpdateInfo info = new UpdateInfo(HttpClient.request(activity, updateUrl, 0, true, true));
			if (info.result.success) {
				// The message has three lines: current version, new version and release notes.
				// Each line is a label string, a full-width colon and the value.
				String message = tag.adapter.activity.getString(R.string.update_current) + "：" + tag.adapter.activity.getString(R.string.app_version) + "\n"
						+ tag.adapter.activity.getString(R.string.update_new) + "：" + info.version + "\n"
						+ tag.adapter.activity.getString(R.string.update_notes) + "：" + info.description;
				String downloadUrl = info.downloadUrl;
				tag.adapter.activity.handler.post(new UpdatePromptRunnable(this, message, downloadUrl));
			} else {
				tag.adapter.activity.handler.post(new UpdateResultRunnable(this, info));
			}
		} catch (Exception e) {
			tag.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

}
