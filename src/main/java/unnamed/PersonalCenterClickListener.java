/*
 * Runs one personal center entry's action through ActionDispatcher with the owning activity and no
 * extra argument, then marks the center view as needing a reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

//点击个人中心条目时执行该条目对应的动作

final class PersonalCenterClickListener
  implements View.OnClickListener
{
  private PersonalCenterEntry data;
  private PersonalCenterContext owner;

  PersonalCenterClickListener(PersonalCenterContext owner, PersonalCenterEntry data)
  {
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void onClick(View view)
  {
    ActionDispatcher.dispatch(this.owner.activity, this.data.action, null);
    // Set on every click, whatever the dispatched action did.
    WeShopPersonalCenterView.setNeedReload(this.owner.centerView, true);
  }
}
