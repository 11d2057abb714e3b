/*
 * Runs on a worker thread started by FavoriteClickListener and picks removal or addition from the
 * item's favorited flag. Each branch calls the server and changes favoriteCount only on success.
 * It then posts a result task to the page's handler so the views change on the UI thread. The
 * loading dialog is dismissed on both the normal and the exception path.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;

/**
 * 异步线程-收藏与取消收藏
 */
final class FavoriteToggleTask implements Runnable {
	/**
	 * The posted tasks reach the page view through listener.pageView.
	 */
	final FavoriteClickListener listener;

	FavoriteToggleTask(FavoriteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			ResponseWrapper response;
			// 取消收藏
			if (getDetail(listener.pageView).item.favorited) {
				response = ApiClient.removeFavorite(getActivity(listener.pageView),
						getDetail(listener.pageView).item.id, getDetail(listener.pageView).item.groupId);
				// The count changes only when the server reports success.
				if (!response.status.success) {
					listener.pageView.handler.post(new FavoriteRemoveErrorToastTask(this, response));
				} else {
					getDetail(listener.pageView).item.favoriteCount = getDetail(listener.pageView).item.favoriteCount - 1;
					listener.pageView.handler.post(new FavoriteRemovedUiTask(this, response));
				}
			}
			// 收藏
			else {
				BaseActivity context = getActivity(listener.pageView);
				long id = getDetail(listener.pageView).item.id;
				long itemGroupId = getDetail(listener.pageView).item.groupId;

				// The add request URL is built by hand from these parts, in order: the base URL,
				// the add endpoint with the API extension, the item id, the group id, then the
				// common parameters.
				StringBuilder url = new StringBuilder();
				url.append(ApiUrlHelper.getBaseUrl(context, ""));
				url.append("/weshop/item/WsUserFavAdd.").append(ApiUrlHelper.extension);
				url.append("?ItemId=").append(id);
				url.append("&gid=").append(itemGroupId);
				url.append(ApiUrlHelper.getCommonParams(context));

				// The raw HTTP result is wrapped in a ResponseWrapper, whose status decides which
				// task is posted.
				response = new ResponseWrapper(HttpClient.request(context, url.toString(), 0, true, false));
				if (!response.status.success) {
					listener.pageView.handler.post(new FavoriteErrorToastTask(this, response));
				} else {
					getDetail(listener.pageView).item.favoriteCount = getDetail(listener.pageView).item.favoriteCount + 1;
					listener.pageView.handler.post(new FavoriteAddedUiTask(this, response));
				}
			}
			listener.pageView.loadingDialog.dismiss();
		} catch (Exception e) {
			listener.pageView.loadingDialog.dismiss();
			e.printStackTrace();
			// A request that failed is told like a refused one.
			ResponseWrapper response = new ResponseWrapper(new JSONObject());
			response.status.message = getActivity(listener.pageView).getString(R.string.server_error);
			listener.pageView.handler.post(new FavoriteErrorToastTask(this, response));
		}

	}
}
