/*
 * Runnable that hides the personal center's loading view; GONE also removes the space it took in
 * the layout.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterHideTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE );
  }
}
