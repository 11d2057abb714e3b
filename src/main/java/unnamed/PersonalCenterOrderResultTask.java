/*
 * Applies one page of orders on the handler's thread. It drops orders without goods details and
 * records the page and page count to decide whether all pages are loaded. Pages after the first
 * are appended to the existing list. The first page replaces the list, reusing the adapter during
 * a reload with an adapter or creating a new one otherwise. Finally it shows the list or the empty
 * view, depending on whether any orders remain.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

final class PersonalCenterOrderResultTask
  implements Runnable
{
  private PersonalCenterOrderListTask parent;
  private OrderListResponse result;

  PersonalCenterOrderResultTask(PersonalCenterOrderListTask task, OrderListResponse response)
  {
    this.parent = task;
    this.result = response;
  }

  @Override
  public final void run()
  {
	// 移除没有商品信息的订单
	int i = 0; 
	while(i < this.result.orders.size()){
      if (((OrderItem)this.result.orders.get(i)).goods.detail == null)
      {
        this.result.orders.remove(i);
        // Stepping back before the increment re-checks the element that shifted into slot i; for
        // example, removing index 2 moves index 3 to 2, which is examined next.
        i--;
      }
      i++;
    }
    WeShopPersonalCenterView.setOrderPage(this.parent.view, this.result.pageInfo.page);
    WeShopPersonalCenterView.setOrderPageCount(this.parent.view, this.result.pageInfo.pageCount);
    // loadedAll is true only when the page just received equals the page count, for example page 3
    // of 3; page 2 of 3 leaves more to load.
    if (WeShopPersonalCenterView.getOrderPage(this.parent.view) == WeShopPersonalCenterView.getOrderPageCount(this.parent.view))
    {
      WeShopPersonalCenterView.getOrderListView(this.parent.view).loadedAll = true;
    }
    else
    {
      WeShopPersonalCenterView.getOrderListView(this.parent.view).loadedAll = false;
    }
    WeShopPersonalCenterView.getProgressDialog(this.parent.view).dismiss();
    WeShopPersonalCenterView.setOrderResponse(this.parent.view, this.result);
    if (WeShopPersonalCenterView.getOrderPage(this.parent.view) > 1)
    {
      // Later pages are appended to the view's order list, the same list handed to the adapter in
      // the first-page branch, so a change notice is enough.
      WeShopPersonalCenterView.getOrders(this.parent.view).addAll(this.result.orders);
      WeShopPersonalCenterView.getOrderAdapter(this.parent.view).notifyDataSetChanged();
    }
    else
    {
      WeShopPersonalCenterView.setOrders(this.parent.view, this.result.orders);
      if ((WeShopPersonalCenterView.isReloading(this.parent.view)) && (WeShopPersonalCenterView.getOrderAdapter(this.parent.view) != null))
      {
        WeShopPersonalCenterView.getOrderAdapter(this.parent.view).items = this.result.orders;
        WeShopPersonalCenterView.getOrderAdapter(this.parent.view).notifyDataSetChanged();
        WeShopPersonalCenterView.setReloading(this.parent.view, false);
      }
      else
      {
        WeShopPersonalCenterView.setOrderAdapter(this.parent.view, new PersonalCenterAdapter(this.parent.view,WeShopPersonalCenterView.getHostContext(this.parent.view), WeShopPersonalCenterView.getOrders(this.parent.view)));
        WeShopPersonalCenterView.getOrderListView(this.parent.view).setAdapter(WeShopPersonalCenterView.getOrderAdapter(this.parent.view));
      }
    }
    if (WeShopPersonalCenterView.getOrders(this.parent.view).size() > 0)
    {
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.GONE);
      WeShopPersonalCenterView.getOrderListView(this.parent.view).setVisibility(View.VISIBLE);
    }
    else
    {
      WeShopPersonalCenterView.getEmptyView(this.parent.view).setVisibility(View.VISIBLE);
      WeShopPersonalCenterView.getOrderListView(this.parent.view).setVisibility(View.GONE);
    }
  }
}
