/*
 * Inflates the list layout into itself, hands its ListView to the activity with one-pixel
 * dividers, and then fills the list. The constructor does all of this work, so the activity's
 * listView is set as soon as the layout is created.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

/**
 * 选项列表的布局
 */
public final class OptionListLayout extends RelativeLayout
{
  /**
   * 构造函数
   */
  public OptionListLayout(OptionListActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.listlayout, this);
    activity.listView = ((ListView)findViewById(R.id.listlayout_list));
    activity.listView.setDividerHeight(1);
    OptionListActivity.fillList(activity);
  }
}
