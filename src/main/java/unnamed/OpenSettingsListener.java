/*
 * Opens LocalSettingsActivity from the option list's activity when its option row is clicked; the
 * adapter is kept only to reach that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.LocalSettingsActivity;

/**
 * 用于监听打开本地设置界面的事件
 */
final class OpenSettingsListener implements View.OnClickListener
{
  private OptionListAdapter adapter;

  OpenSettingsListener(OptionListAdapter adapter)
  {
	this.adapter = adapter;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity, LocalSettingsActivity.class);
    this.adapter.activity.startActivity(intent);
  }
}
