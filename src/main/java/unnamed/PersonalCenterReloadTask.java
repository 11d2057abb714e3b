/*
 * Calls loadData on the personal center view when run, the same work PersonalCenterRefreshTask
 * does.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterReloadTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterReloadTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopPersonalCenterView.loadData(this.view);
  }
}
