/*
 * Sends the text typed in a message history list's input box to the server from a worker thread.
 * The URL is built from the base URL, the input box's query parameters, the URL-encoded message
 * and the common parameters. On success a result runnable is posted to the list's handler,
 * otherwise a fail runnable. Any exception is reported like a refused send, with a server-error
 * message in an empty response.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageAddRunnable implements Runnable {
	final MessageHistoryPanel panel;

	public MessageAddRunnable(MessageHistoryPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void run() {
		try {
			// 唯一标识
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(panel.listView);
			String uniquestring = "";
			
			String para = WeShopMessageHistroyListView.getInputBox(panel.listView).queryParams;
			String content = WeShopMessageHistroyListView.getInputBox(panel.listView).getContent();
			// 待发送URL
			String urlStr = ApiUrlHelper.getBaseUrl(activity, uniquestring);
			// queryParams is appended as is, right after '?'. The message uses the one-argument
			// URLEncoder.encode, which applies the platform's default charset.
			String url = urlStr + "/weshop/user/WsMsgAdd." + ApiUrlHelper.extension + "?" + para + "&Msg="
					+ URLEncoder.encode(content)+ ApiUrlHelper.getCommonParams(activity);
			MessageAddResponse res = new MessageAddResponse(HttpClient.request(activity, url, 0, true, false));
			// Both outcomes are posted to the list's handler, so the UI is updated on that
			// handler's thread, not this worker.
			if (!res.status.success) {				
				WeShopMessageHistroyListView.getHandler(panel.listView).post(new MessageAddFailRunnable(this,res));
			} else {
			    WeShopMessageHistroyListView.getHandler(panel.listView).post(new MessageAddResultRunnable(this,res));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A request that failed is told like a refused one.
			MessageAddResponse res = new MessageAddResponse(new JSONObject());
			res.status.message = WeShopMessageHistroyListView.getActivity(panel.listView).getString(R.string.server_error);
			WeShopMessageHistroyListView.getHandler(panel.listView).post(new MessageAddFailRunnable(this,res));
		}
	}	
}
