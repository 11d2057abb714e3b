/*
 * Sends the quantity chosen in the cart dialog for the selected cart line on a worker thread, then
 * posts the StatusInfo result to the cart view's handler as CartEditResultRunnable.
 */
package unnamed;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopCartView;

final class CartEditRunnable
  implements Runnable
{
  final DialogConfirmListener parent;
  
  CartEditRunnable(DialogConfirmListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    try {
      BaseActivity activity = parent.parent.adapter.activity;
      // Position and quantity are read from the cart view's shared state when the thread runs, not
      // when it started.
      long cartId = ((CartItem)parent.parent.adapter.items.get(WeShopCartView.getSelectedPosition(parent.parent.adapter.cartView))).cartId;
      int quantity = WeShopCartView.getQuantity(parent.parent.adapter.cartView);
      String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/order/WsShopCartEditNum." + ApiUrlHelper.extension + "?cartid=" + cartId + "&Num=" + quantity + ApiUrlHelper.getCommonParams(activity);
      
      ActionResponse actionResponse = new ActionResponse(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
      WeShopCartView.getHandler(parent.parent.adapter.cartView).post(new CartEditResultRunnable(this, actionResponse));
    } catch (Exception e) {
      // An exception is only printed; no result is posted.
      e.printStackTrace();
    }
  }
}
