/*
 * Sends a check-in for the member's user id on a background thread. Only a successful response is
 * posted to the handler as PersonalCenterCheckInResultTask; refusals and exceptions leave the
 * screen unchanged.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterCheckInTask
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterCheckInTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CheckInResponse response = ApiClient.checkIn(WeShopPersonalCenterView.getHostContext(this.view), WeShopPersonalCenterView.getMemberInfo(this.view).user.id);
      if (response.status.success)
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterCheckInResultTask(this, response));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
