package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopCommentListView;

/**
 * Shows the progress dialog and then starts the request on a new thread. The network check only
 * decides whether the request starts.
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
		WeShopCommentListView.getProgressDialog(adapter.listView).show();

		if (DisplayUtil.isNetworkAvailable(adapter.activity))
			new Thread(new LikeRunnable(this)).start();
	}
}
