/*
 * Fetches the first page of a favourite-item list in the background, then acts on the UI thread.
 * It either opens a BaseActivity that carries the result or embeds a CListView into a given
 * canvas. The constructor shows a loading dialog at once. doInBackground stores the ListResponse
 * in a field that onPostExecute reads. A null response shows a generic load-failed error, and an
 * unsuccessful status shows the server's message.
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
import cn.ralrotra.client161788.view.CListView;

public final class FavListLoadTask extends AsyncTask {
	private ActionItem action;
	private ActionGroupInfo groupInfo;
	private Context context;
	private ListResponse response;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative parentCanvas;
	private RelativeLayout.LayoutParams layoutParams;

	public FavListLoadTask(Context context, ActionItem action, int mode,
			ActionGroupInfo groupInfo, LayoutRelative parentCanvas,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.groupInfo = groupInfo;
		this.parentCanvas = parentCanvas;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is built, before execute is called; onPostExecute
		// dismisses it at its end.
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private ListResponse loadFavList() {
		try {
			Context context = this.context;
			String str = this.action.actionParam;
			// Always asks for page 1 with 20 rows, with the action's own parameters placed first
			// in the query string.
			this.response = new ListResponse(HttpClient.request(context,
					String.valueOf(ApiUrlHelper.getBaseUrl(context, "") + "/weshop/item/"
							+ "WsItemFavList." + ApiUrlHelper.extension + "?" + str
							+ "&CurrentPage=1&PageSize=20"
							+ ApiUrlHelper.getCommonParams(context)), 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			this.loadingDialog.dismiss();
		}
		return this.response;
	}

	/**
	 * Runs off the UI thread; the response is also kept in a field, which onPostExecute reads
	 * instead of its argument.
	 */
	protected final Object doInBackground(Object[] params) {
		return loadFavList();
	}

	protected final void onPostExecute(Object result) {
		if (this.response != null) {
			if (this.response.status.success) {
				// A non-negative mode opens a BaseActivity with the list and action details as
				// extras: 0 starts it plainly and 1 starts it for a result.
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ListInfo", this.response);
					this.intent.putExtra("ActionItem", this.action);
					this.intent.putExtra("ZID", this.action.zid);
					this.intent.putExtra("ActionID", this.action.actionId);
					this.intent.putExtra("SourceID", this.action.sourceId);
					this.intent.putExtra("ActionParam", this.action.actionParam);
					this.intent.putExtra("InnerItem", this.groupInfo);
					if (!this.action.keepHistory) {
						this.intent.setFlags(1073741824);
					}
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					// A negative mode embeds the list into the given canvas
					CListView listView = new CListView(this.context);
					listView.setLayoutParams(this.layoutParams);
					listView.init((BaseActivity) this.context, this.action, this.response);
					this.parentCanvas.addView(listView);
				}
			} else {
				ActionDispatcher.showError((Activity) this.context, this.response.status.message, this.response.status);
			}
		} else {
			// A null response means the request threw before a response was stored, so a generic
			// load-failed message is shown.
			ActionDispatcher.showError((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
