/*
 * Touch handler for the HTML-mode screen that drags a view vertically together with the activity's
 * move bar, and treats a release without a drag as a back action. Down records the raw Y and
 * clears the dragged flag. Move shifts both views by the change in Y. Up either takes the web view
 * back or asks whether to exit. The touching, dragged and last-Y state lives on the activity and
 * is reached through its static accessors.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.HtmlModeActivity;
import cn.ralrotra.client161788.R;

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
        // ACTION_DOWN starts a new gesture from the current raw Y.
        case 0:
            HtmlModeActivity.setLastTouchY(this.wrapper.parent.activity, (int)event.getRawY());
            HtmlModeActivity.setTouching(this.wrapper.parent.activity, true);
            HtmlModeActivity.setDragged(this.wrapper.parent.activity, false);
            break;
        case 1:
            // A release without dragging acts as a back press
            if (!HtmlModeActivity.isDragged(this.wrapper.parent.activity))
            {
                // Web history is used first; the exit dialog appears only when there is no page to
                // go back to.
                if (this.wrapper.parent.activity.webView.canGoBack())
                {
                    this.wrapper.parent.activity.webView.goBack();
                    return true;
                }
                new AlertDialog.Builder(this.wrapper.parent.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.exit_confirm).setPositiveButton(R.string.alert_yes, new ExitAppClickListener(this)).setNegativeButton(R.string.alert_no, new CancelClickListener(this)).show();
                return false;
            }
            // After a drag, a release only clears the touching flag.
            HtmlModeActivity.setTouching(this.wrapper.parent.activity, false);
            break;
        case 2:
            // dy is the finger's movement since the last applied move. The views move only when
            // |dy| is more than 5 pixels, so small jitter is not counted as a drag.
            int dy = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.wrapper.parent.activity);
            int left = view.getLeft();
            int sideLeft = HtmlModeActivity.getMoveBar(this.wrapper.parent.activity).getLeft();
            int top = dy + view.getTop();
            int right = view.getRight();
            int sideRight = HtmlModeActivity.getMoveBar(this.wrapper.parent.activity).getRight();
            int bottom = dy + view.getBottom();
            if ((HtmlModeActivity.isTouching(this.wrapper.parent.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
            {
                // Keep the dragged view within the allowed vertical range
                if (top < 0)
                {
                    // Clamping keeps the view's height. For example, with height 100 and top -20
                    // the view is placed at 0..100. With a max bottom of 900 and a bottom of 950
                    // it is placed at 800..900.
                    bottom = 0 + view.getHeight();
                    top = 0;
                }
                if (bottom > HtmlModeActivity.getMaxBottom(this.wrapper.parent.activity))
                {
                    bottom = HtmlModeActivity.getMaxBottom(this.wrapper.parent.activity);
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                // The move bar keeps its own left and right edges but takes the same top and
                // bottom as the dragged view.
                HtmlModeActivity.getMoveBar(this.wrapper.parent.activity).layout(sideLeft, top, sideRight, bottom);
                // Last Y is updated only when a move is applied, so small movements add up until
                // they pass the threshold.
                HtmlModeActivity.setLastTouchY(this.wrapper.parent.activity, (int)event.getRawY());
                HtmlModeActivity.setDragged(this.wrapper.parent.activity, true);
            }
            break;
        default:
            break;
        }
        return false;
    }
}
