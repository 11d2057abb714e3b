package unnamed;

final class DeleteReplyResultRunnable implements Runnable {
	private DeleteReplyTask task;
	private ActionResponse result;

	DeleteReplyResultRunnable(DeleteReplyTask task, ActionResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// Shows the server's message when the delete is refused.
		task.owner.adapter.page.showDeleteResult(task.owner.adapter.page.activity, result.message);
	}
}
