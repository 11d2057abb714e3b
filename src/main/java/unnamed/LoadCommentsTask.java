/*
 * Loads the first page of comments in the background. On the UI thread it then either opens them
 * in a new BaseActivity or embeds a WeShopCommentListView in the given container, depending on
 * mode. The loading dialog is shown as soon as the task is constructed and is dismissed in
 * onPostExecute on every outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopCommentListView;

/**
 * 评论异步加载
 */
public final class LoadCommentsTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	private int mode;
	private ActionGroupInfo innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Set by loadComments on the background thread and read again in onPostExecute. It stays null
	 * when the request throws.
	 */
	private LoadCommentsResult result;
	private Intent intent;
	private LoadingDialog progressDialog;

	public LoadCommentsTask(Context context, ActionItem actionItem, int mode,
			ActionGroupInfo innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadComments();
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoadCommentsResult loadCommentsResult = (LoadCommentsResult) result;
		// A null result, which comes from an exception in loadComments, shows the load_failed
		// string. A refused result shows the server's message together with its status.
		if (loadCommentsResult != null) {
			if (loadCommentsResult.status.success) {
				// mode >= 0 打开新页面，否则直接嵌入容器
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Comment", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory the opened activity is flagged NO_HISTORY, so it leaves
					// the back stack once the user navigates away from it.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 0 starts the activity plainly, and mode 1 starts it for a result with
					// request code 60234.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}

				} else {

					WeShopCommentListView commentView = new WeShopCommentListView(
							context);
					commentView.setLayoutParams(layoutParams);
					commentView.bind((BaseActivity) context,
							actionItem, this.result);
					container.addView(commentView);
				}

			} else {
				ActionDispatcher.showError((Activity) context, this.result.status.message,
						this.result.status);
			}
		} else {
			ActionDispatcher.showError((Activity) context,
					context.getString(R.string.load_failed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * Action type 222 selects the special comments call. Both calls ask for page 1 with 20 items,
	 * and any exception leaves result null.
	 */
	private LoadCommentsResult loadComments() {
		try {
			if (actionItem.type == 222) {
				result = ApiClient.getSpecialComments(context, actionItem.actionParam,
						1, 20);
			} else {
				result = ApiClient.getComments(context,
						actionItem.actionParam, 1,
						20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
