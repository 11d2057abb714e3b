/*
 * Groups references to the personal center header's views (avatar, name, level, points and balance
 * labels, order row, divider, arrow and banner) for code in this package to fill; the constructor
 * sets none of them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

//个人中心头部的view holder
public final class PersonalCenterHeaderHolder
{
  RoundImageView avatar;
  TextView nameText;
  TextView levelText;
  TextView pointsText;
  TextView balanceText;
  LinearLayout orderRow;
  View divider;
  ImageView arrowIcon;
  LayoutImageView bannerImage;
  
  PersonalCenterHeaderHolder(WeShopPersonalCenterView view)
  {
  }
}
