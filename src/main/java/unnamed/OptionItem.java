/*
 * Holds one option row's text and its type, and the type picks the row's click behaviour.
 */
package unnamed;

import cn.ralrotra.client161788.OptionListActivity;

/**
 * 定义了选项对象的结构
 */
public final class OptionItem
{
  String Text = "";
  int Type = 0;

  public OptionItem(OptionListActivity activity, String text, int type)
  {
    this.Text = text;
    this.Type = type;
  }
}
