/*
 * Fetches the shopping cart list through ApiClient in the background while a loading dialog shows.
 * Then, on the UI thread, it opens BaseActivity with the list or adds a WeShopCartView to the
 * supplied container. The constructor shows the dialog, and onPostExecute dismisses it after
 * handling a success, a failed status or a null result. The request uses no item data; the item
 * only fills the intent extras.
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
import cn.ralrotra.client161788.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask {
	private ActionItem item;
    private int launchMode;
    
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private ShopCartResponse cartInfo;
    
    private ActionGroupInfo innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public ShopCartTask(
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

    private ShopCartResponse loadCartInfo() {
        try {
            // Exceptions are printed and swallowed, leaving cartInfo null, so the null branch
            // shows the server_error string.
            cartInfo = ApiClient.getShopCartList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartInfo;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCartInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
    	ShopCartResponse response = (ShopCartResponse) result;
		if (response != null) {
            if (response.status.success) {
                // A launchMode of 0 or 1 launches the screen, any other non-negative value builds
                // the intent without starting it, and a negative value renders the cart inline.
                if (launchMode >= 0) {
            	    intent = new Intent(context, BaseActivity.class);

            		intent.putExtra("ShopCartListInfo", cartInfo);
            	    intent.putExtra("ActionItem", item);
            	    intent.putExtra("ZID", item.zid);
            		intent.putExtra("ActionID", item.actionId);
            		intent.putExtra("SourceID", item.sourceId);
            		intent.putExtra("ActionParam", item.actionParam);
            		intent.putExtra("InnerItem", innerItem);
            		
            		// 如果Activity退出时，不需要该Activity，flag设置为FLAG_ACTIVITY_NO_HISTORY
            		if (!item.keepHistory) {
                		// With this flag, the cart screen drops from the back stack once the user
                		// leaves it.
                		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            		}

            		// 0：直接启动，1：等待返回结果
            		if (launchMode == 0) {
            			context.startActivity(intent);
            		}
                    else if (launchMode == 1) {
                        Activity activity = (Activity) context;//获取当前screen
                        // 60234 is the request code that the launching activity gets back.
                        activity.startActivityForResult(intent, 60234);
                    }
                }
                else {
                	// 购物车列表
            		WeShopCartView shopCartListView = new WeShopCartView(context);
            		shopCartListView.setLayoutParams(layoutParams);
            		// bind needs the context as a BaseActivity; this is the only branch that uses
            		// container and layoutParams.
            		shopCartListView.bind((BaseActivity)context, cartInfo);
            		container.addView(shopCartListView);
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
