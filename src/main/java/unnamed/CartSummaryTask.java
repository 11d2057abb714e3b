/*
 * Fetches a short cart summary from the shop server off the UI thread. Then, on the UI thread, it
 * stores the count in MyApplication.cartCount and refreshes either a count badge or a list
 * adapter. The URL is built from ApiUrlHelper's base URL, extension and common parameters, and the
 * request goes through HttpClient. Any exception leaves the result null, which is reported as a
 * server error. A response whose status is not successful shows its own message instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;

public final class CartSummaryTask extends AsyncTask {
    private Context context;
    
    private CartSummaryResponse cartSummary;
    
	private TextView cartCountView;
	private BaseAdapter listAdapter;

    public CartSummaryTask(
    		Context context,
			TextView view,
			BaseAdapter adapter) {
        this.context = context;
        this.cartCountView = view;
        this.listAdapter = adapter;
    }

    /**
     * Returns the field as well as setting it, so onPostExecute can read either one; on failure
     * the field keeps its previous value, which is null for a new task.
     */
    private CartSummaryResponse loadCartSummary() {
        try {
            String url = ApiUrlHelper.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple." + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(context);
            cartSummary = new CartSummaryResponse(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartSummary;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCartSummary();
    }

    @Override
    protected void onPostExecute(Object result) {
    	CartSummaryResponse response = (CartSummaryResponse) result;
		if (response != null) {
            if (response.status.success) {
                MyApplication.cartCount = cartSummary.cartCount;
                
                // The badge is only touched when no adapter was given; for example, a count of 3
                // shows "3" and a count of 0 hides the badge.
                if (cartCountView != null && listAdapter == null) {
                	// 更新购物车数量
                	if (cartSummary.cartCount > 0) {
                		cartCountView.setVisibility(View.VISIBLE);
                		cartCountView.setText(cartSummary.cartCount + "");
                	}
                	else {
                		cartCountView.setVisibility(View.GONE);
                	}
                }
                
                if (listAdapter != null) {
                	listAdapter.notifyDataSetChanged();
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
        super.onPostExecute(result);
    }
}
