/*
 * Sets up the page's reply box to answer one comment: it highlights and focuses the box, adds an
 * @nickname: prefix, shows the soft keyboard, and stores the target comment and reply ids on the
 * page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client161788.R;

// 快捷回复
final class DetailReplyClickListener implements OnClickListener {
	private ReplyListAdapter adapter;
	private CommentItem item;
	private int position;

	DetailReplyClickListener(ReplyListAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.page.replyEdit.setBackgroundResource(R.drawable.edittext_bg_active);
		adapter.page.replyEdit.requestFocus();
		adapter.page.replyPrefix = "@" + item.nickname + ":";
		adapter.page.replyEdit.setText(adapter.page.replyPrefix);
		// The prefix adds @ and a colon to the nickname, so length + 2 is its end; for "abc" the
		// text is "@abc:" and the cursor lands at 5.
		adapter.page.replyEdit.setSelection(item.nickname.length() + 2);
		InputMethodManager manager = (InputMethodManager) adapter.page.replyEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(adapter.page.replyEdit, 0);
		adapter.page.replyTargetId = adapter.items.get(position).commentId;
		adapter.page.replyId = adapter.items.get(position).replyId;
	}
}
