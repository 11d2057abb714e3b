/*
 * Opens a comment author's profile through ActionDispatcher, passing the user id as an hpUid
 * parameter in an action of type 200009; authors with a user id of zero or less are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

// 查看用户资料
final class ReplyUserClickListener implements OnClickListener {
	private ReplyListAdapter adapter;
	private CommentItem item;

	ReplyUserClickListener(ReplyListAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.userId > 0) {
			ActionItem action = new ActionItem();
			action.type = 200009;
			action.actionParam = "&hpUid=" + item.userId;
			ActionDispatcher.dispatch(adapter.page.activity, action, null);
		}
	}
}
