/*
 * Handles a click on the loaded icon. If the task has any action items, it dispatches the first
 * one, cancels the activity's pending timeout task and hides the icon; with no items the click
 * does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.HtmlModeActivity;

/**
 * 监听点击图标的事件
 */
final class IconClickListener implements View.OnClickListener {
	private IconLoadTask tag;

	IconClickListener(IconLoadTask tag) {
		this.tag = tag;
	}

	@Override
	public final void onClick(View v) {
		if (tag.items.size() > 0) {
			ActionDispatcher.dispatch(tag.activity,
					(ActionItem) tag.items.get(0), null);
			tag.activity.handler.removeCallbacks(HtmlModeActivity.getTimeoutTask(tag.activity));
			HtmlModeActivity.getIconView(tag.activity).setVisibility(View.GONE);
		}
	}
}
