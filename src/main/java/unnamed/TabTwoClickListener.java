/*
 * Switches the detail page to tab 2 on click, the counterpart of the tab 1 listener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

public final class TabTwoClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public TabTwoClickListener(WeShopDetailPageView weShopDetailPageView2)
  {
    pageView = weShopDetailPageView2;
  }
  
  @Override
  public final void onClick(View v)
  {
	  pageView.setTab(2);
  }
}
