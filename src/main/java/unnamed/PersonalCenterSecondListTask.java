/*
 * Fetches the next page of a second order list on a background thread, 20 orders per page. It
 * differs from PersonalCenterOrderListTask only in adding kid=3 and using the second list's own
 * page counter. A successful response is posted as PersonalCenterSecondListResultTask; a refusal
 * or exception posts PersonalCenterSecondListErrorTask.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterSecondListTask
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterSecondListTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      String url = WeShopPersonalCenterView.getOrderPageInfo(this.view).url + "&kid=3";
      // The counter holds the last page received; for example, a stored 2 requests page 3.
      OrderListResponse response = ApiClient.getOrderList(WeShopPersonalCenterView.getHostContext(this.view), url, WeShopPersonalCenterView.getSecondListPage(this.view) + 1, 20);
      if (response.status.success)
      {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterSecondListResultTask(this, response));
      }
      else
      {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterSecondListErrorTask(this));
      }
    }
    catch (Exception e)
    {
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterSecondListErrorTask(this));
      e.printStackTrace();
    }
  }
}
