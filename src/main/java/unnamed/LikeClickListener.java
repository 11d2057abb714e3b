package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopCommentListView;

/**
 * With a network, shows the progress dialog and starts the request on a new thread; without one,
 * does nothing.
 */
final class LikeClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem item;
	final CommentViewHolder holder;

	LikeClickListener(CommentListAdapter adapter, CommentItem item,
			CommentViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if (DisplayUtil.isNetworkAvailable(adapter.activity)) {
			WeShopCommentListView.getProgressDialog(adapter.listView).show();
			new Thread(new LikeRunnable(this)).start();
		}
	}
}
