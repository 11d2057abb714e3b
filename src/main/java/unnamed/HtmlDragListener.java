/*
 * Lets the user drag a handle view up and down to move the control panel with it, and treats a
 * touch that never moved as a tap that brings back the toolbar. The drag state (last Y, moved,
 * dragging) lives on the activity: it is set on down, read and updated on move, and cleared on up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.HtmlModeActivity;

/**
 * 监听拖拽事件并修改控制面板的布局
 */
final class HtmlDragListener implements View.OnTouchListener {
	private HtmlModeController owner;

	HtmlDragListener(HtmlModeController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		int dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.parent.activity, (int) e.getRawY());
			HtmlModeActivity.setMoved(owner.parent.activity, false);
			HtmlModeActivity.setDragging(owner.parent.activity, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is measured from the Y at which the panel last moved, not from the previous
			// event, so small steps add up. With a last Y of 200, a raw Y of 203 gives 3 and
			// nothing moves; a raw Y of 207 then gives 7 and both views shift down by 7.
			dy = (int) e.getRawY() - HtmlModeActivity.getLastY(owner.parent.activity);
			int panelLeft = HtmlModeActivity.getMovePanel(owner.parent.activity).getLeft();
			int left = v.getLeft();
			int top = v.getTop() + dy;
			int panelRight = HtmlModeActivity.getMovePanel(owner.parent.activity).getRight();
			int right = v.getRight();
			int bottom = dy + v.getBottom();
			if (HtmlModeActivity.isDragging(owner.parent.activity)) {
				// 位移超过 5 像素才移动
				if ((Math.abs(top - v.getTop()) > 5)
						|| (Math.abs(bottom - v.getBottom()) > 5)) {
					if (top < 0) {
						top = 0;
						bottom = 0 + v.getHeight();
					}
					// Clamping keeps the view's height: with a height of 100 and a max bottom of
					// 800, a top of 750 becomes top 700 and bottom 800.
					if (bottom > HtmlModeActivity.getMaxBottom(owner.parent.activity)) {
						bottom = HtmlModeActivity.getMaxBottom(owner.parent.activity);
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					HtmlModeActivity.getMovePanel(owner.parent.activity).layout(panelLeft, top,
							panelRight, bottom);
					HtmlModeActivity.setLastY(owner.parent.activity, (int) e.getRawY());
					HtmlModeActivity.setMoved(owner.parent.activity, true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!HtmlModeActivity.hasMoved(owner.parent.activity)
					&& HtmlModeActivity.getToolbar(owner.parent.activity).getVisibility() != View.VISIBLE) {
				HtmlModeActivity.getToolbar(owner.parent.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getMovePanel(owner.parent.activity).setVisibility(View.GONE);
				HtmlModeActivity.getMoveBar(owner.parent.activity).setVisibility(View.GONE);
			}
			HtmlModeActivity.setDragging(owner.parent.activity, false);
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
