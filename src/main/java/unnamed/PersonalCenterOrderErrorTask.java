/*
 * Posted by PersonalCenterOrderListTask when the order request is refused or throws; on the
 * handler's thread it only dismisses the progress dialog, leaving the list as it was.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

final class PersonalCenterOrderErrorTask
  implements Runnable
{
  private PersonalCenterOrderListTask parent;

  PersonalCenterOrderErrorTask(PersonalCenterOrderListTask task)
  {
    this.parent = task;
  }

  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getProgressDialog(this.parent.view).dismiss();
  }
}
