/*
 * Sends the order confirmation request in the background behind a loading dialog. Then, on the UI
 * thread, it either opens BaseActivity carrying the response or adds a WeShopOrderSubmitView to
 * the given container. The constructor shows the dialog, and onPostExecute dismisses it on every
 * outcome, success or error. launchMode selects the path: 0 starts the activity, 1 starts it for a
 * result, other non-negative values start nothing, and a negative value binds the inline view.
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
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
	private ActionItem item;
    private int launchMode;
    
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private OrderSubmitResponse orderInfo;
    
    private ActionGroupInfo innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public OrderSubmitTask(
    		Context context,
            ActionItem item,
            int launchMode,
            ActionGroupInfo innerItem,
            LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private OrderSubmitResponse loadOrderInfo() {
        try {
            String actionParam = item.actionParam;
            // actionParam is appended straight after the extension with no "?" added, so it must
            // already start with the query separator and end ready for the common parameters. For
            // example, "?OrderID=5&" gives the WsOrderConfirm path, then the extension, then
            // "?OrderID=5&", then the common parameters.
            String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + ApiUrlHelper.extension + actionParam + ApiUrlHelper.getCommonParams(context);
            orderInfo = new OrderSubmitResponse(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception orderInfo stays null, which onPostExecute reports as a server error.
        return orderInfo;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadOrderInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
    	OrderSubmitResponse response = (OrderSubmitResponse) result;
		if (response != null) {
            if (response.status.success) {
                if (launchMode >= 0) {
            	    intent = new Intent(context, BaseActivity.class);

            		// "WsOrderInfo" carries the parsed response; the other extras mirror the
            		// action item, so the next screen can identify the action.
            		intent.putExtra("WsOrderInfo", orderInfo);
            	    intent.putExtra("ActionItem", item);
            	    intent.putExtra("ZID", item.zid);
            		intent.putExtra("ActionID", item.actionId);
            		intent.putExtra("SourceID", item.sourceId);
            		intent.putExtra("ActionParam", item.actionParam);
            		intent.putExtra("InnerItem", innerItem);
            		
            		// 如果Activity退出时，不需要该Activity，flag设置为FLAG_ACTIVITY_NO_HISTORY
            		if (!item.keepHistory) {
                		// setFlags replaces all flags, and this intent is new and has none set
                		// yet.
                		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            		}

            		// 0：直接启动，1：等待返回结果
            		if (launchMode == 0) {
            			context.startActivity(intent);
            		}
                    else if (launchMode == 1) {
                        Activity activity = (Activity) context;//获取当前screen
                        // Request code 60234 is what the calling activity's onActivityResult has
                        // to check for.
                        activity.startActivityForResult(intent, 60234);
                    }
                }
                else {
                	// 订单提交
            		WeShopOrderSubmitView orderResponseView = new WeShopOrderSubmitView(context);
            		orderResponseView.setLayoutParams(layoutParams);
            		orderResponseView.bind((BaseActivity)context, orderInfo);
            		container.addView(orderResponseView);
                }
            }
            else {
                // 处理错误
                ActionDispatcher.showError((Activity)context, response.status.message, response.status);
            }
        }
		else {
        	// 处理错误
        	ActionDispatcher.showError((Activity)context, context.getString(R.string.server_error), null);
        }
		
		progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
