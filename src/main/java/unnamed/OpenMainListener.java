/*
 * On click, starts the main activity from the grid adapter's context. setFlags replaces the
 * intent's flags with the first value, and addFlags then adds the second.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.main;

/**
 * 监听打开主界面的事件
 */
final class OpenMainListener implements View.OnClickListener
{
  private ImageGridAdapter adapter;

  OpenMainListener(ImageGridAdapter adapter)
  {
	this.adapter = adapter;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.context, main.class);
    intent.setFlags(67108864);
    intent.addFlags(536870912);
    this.adapter.context.startActivity(intent);
  }
}
