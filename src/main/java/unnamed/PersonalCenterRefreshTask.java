/*
 * Runnable that calls the personal center view's loadData, so a load can be posted wherever a
 * Runnable is accepted.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterRefreshTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
	WeShopPersonalCenterView.loadData(this.view);
  }
}
