/*
 * Fetches the next page of orders for the personal center on a background thread, adding kid=4 to
 * the order page URL. A successful response is posted as PersonalCenterOrderResultTask. A refusal
 * or an exception posts PersonalCenterOrderErrorTask, so the progress dialog is closed in those
 * cases too.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterOrderListTask
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterOrderListTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      String url = WeShopPersonalCenterView.getOrderPageInfo(this.view).url + "&kid=4";
      // Requests the page after the last one that arrived, with 20 orders per page.
      OrderListResponse response = ApiClient.getOrderList(WeShopPersonalCenterView.getHostContext(this.view), url, WeShopPersonalCenterView.getOrderPage(this.view) + 1, 20);
      if (response.status.success)
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterOrderResultTask(this, response));
      else
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterOrderErrorTask(this));
    }
    catch (Exception e)
    {
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterOrderErrorTask(this));
      e.printStackTrace();
    }
  }
}
