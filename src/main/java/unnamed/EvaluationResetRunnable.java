package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

/**
 * Must run on the UI thread because it notifies the adapter. It resets the entry at
 * holder.position to progress 0 and shows its delete icon.
 */
final class EvaluationResetRunnable implements Runnable {
	private PicUploadTask holder;

	EvaluationResetRunnable(PicUploadTask holder) {
		this.holder = holder;
	}

	public final void run() {
		WeShopEvaluationView.getPicAdapter(this.holder.view)
				.getPic(this.holder.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(this.holder.view)
				.getPic(this.holder.position).showDelete = 1;
		WeShopEvaluationView.getPicAdapter(this.holder.view)
				.notifyDataSetChanged();
	}
}
