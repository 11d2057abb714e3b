/*
 * Groups the views of one personal center list row (two layouts, left and right icons, and name,
 * phone, address and status labels) for an adapter to fill; the constructor sets none.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

//个人中心列表中单条数据的view holder
public final class PersonalCenterHolder
{
  LinearLayout layoutTop;
  LinearLayout layoutBottom;
  ImageView iconLeft;
  ImageView iconRight;
  TextView textName;
  TextView textPhone;
  TextView textAddress;
  TextView textStatus;
  
  PersonalCenterHolder(WeShopPersonalCenterView view)
  {
  }
}
