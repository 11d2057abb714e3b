/*
 * Handles touches on the HTML-mode content. When the movable panel is enabled and the toolbar is
 * showing, it hides the toolbar and shows the move panel and its bar. This is the reverse of the
 * tap that HtmlDragListener handles. It then gives the view focus on action codes 0 and 1, and
 * returns false so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.HtmlModeActivity;

/**
 * 处理触屏时控制面板的切换和焦点获取
 */
final class TouchFocusListener implements View.OnTouchListener
{
  private HtmlModeController owner;

  TouchFocusListener(HtmlModeController owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent e)
  {
	  if (this.owner.parent.activity.webInfo.movablePanel)
	    {
	      if (HtmlModeActivity.getToolbar(this.owner.parent.activity).getVisibility() == View.VISIBLE)
	      {
	        HtmlModeActivity.getToolbar(this.owner.parent.activity).setVisibility(View.GONE);
	        HtmlModeActivity.getMovePanel(this.owner.parent.activity).setVisibility(View.VISIBLE);
	        HtmlModeActivity.getMoveBar(owner.parent.activity).setVisibility(View.VISIBLE);
	      }
	    }
	    switch (e.getAction())
	    {
	    case 0:
	    case 1:
	      if (!v.hasFocus())
	        v.requestFocus();
	      break;
	    default:
	      break;
	    }
	    return false;
  }
}
