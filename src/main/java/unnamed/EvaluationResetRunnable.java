package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

/**
 * Must run on the UI thread because it notifies the adapter. It resets the entry at
 * holder.position to progress 0 and status 1.
 */
final class EvaluationResetRunnable implements Runnable {
	private PicUploadTask holder;

	EvaluationResetRunnable(PicUploadTask holder) {
		this.holder = holder;
	}

	public final void run() {
		WeShopEvaluationView.accessAdapter(this.holder.evaluationView)
				.getEntry(this.holder.position).progress = 0;
		WeShopEvaluationView.accessAdapter(this.holder.evaluationView)
				.getEntry(this.holder.position).status = 1;
		WeShopEvaluationView.accessAdapter(this.holder.evaluationView)
				.notifyDataSetChanged();
	}
}
