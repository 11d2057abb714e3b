package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.HtmlModeActivity;

final class HtmlModeTouchListener implements View.OnTouchListener
{
    final HtmlModeController wrapper;

    HtmlModeTouchListener(HtmlModeController wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case 0:
            HtmlModeActivity.setLastTouchY(this.wrapper.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setTouching(this.wrapper.holder.activity, true);
            HtmlModeActivity.setDragged(this.wrapper.holder.activity, false);
            break;
        case 1:
            // A release without dragging acts as a back press
            if (!HtmlModeActivity.isDragged(this.wrapper.holder.activity))
            {
                if (this.wrapper.holder.activity.webView.canGoBack())
                {
                    this.wrapper.holder.activity.webView.goBack();
                    return true;
                }
                new AlertDialog.Builder(this.wrapper.holder.activity).setIcon(2130837662).setTitle(2131165224).setMessage(2131165372).setPositiveButton(2131165221, new ExitAppClickListener(this)).setNegativeButton(2131165222, new CancelClickListener(this)).show();
                return false;
            }
            HtmlModeActivity.setTouching(this.wrapper.holder.activity, false);
            break;
        case 2:
            int dy = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.wrapper.holder.activity);
            int left = view.getLeft();
            int sideLeft = HtmlModeActivity.getSideView(this.wrapper.holder.activity).getLeft();
            int top = dy + view.getTop();
            int right = view.getRight();
            int sideRight = HtmlModeActivity.getSideView(this.wrapper.holder.activity).getRight();
            int bottom = dy + view.getBottom();
            if ((HtmlModeActivity.isTouching(this.wrapper.holder.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
            {
                // Keep the dragged view within the allowed vertical range
                if (top < 0)
                {
                    bottom = 0 + view.getHeight();
                    top = 0;
                }
                if (bottom > HtmlModeActivity.getMaxBottom(this.wrapper.holder.activity))
                {
                    bottom = HtmlModeActivity.getMaxBottom(this.wrapper.holder.activity);
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                HtmlModeActivity.getSideView(this.wrapper.holder.activity).layout(sideLeft, top, sideRight, bottom);
                HtmlModeActivity.setLastTouchY(this.wrapper.holder.activity, (int)event.getRawY());
                HtmlModeActivity.setDragged(this.wrapper.holder.activity, true);
            }
            break;
        default:
            break;
        }
        return false;
    }
}
