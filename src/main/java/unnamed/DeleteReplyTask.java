/*
 * Deletes the clicked reply through ApiClient off the UI thread; on failure it posts the server
 * message, and on success it posts the fade-out that removes the row. Exceptions are only printed.
 */
package unnamed;

final class DeleteReplyTask implements Runnable {
	final ReplyDeleteClickListener owner;

	DeleteReplyTask(ReplyDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			ActionResponse res = ApiClient.deleteReply(owner.adapter.page.activity,
					owner.item.replyId);
			if (!res.success) {
				owner.adapter.page.handler.post(new DeleteReplyResultRunnable(
						DeleteReplyTask.this, res));
				return;
			}
			// 删除后评论项淡出销毁动画
			owner.adapter.page.handler.post(new ReplyFadeOutRunnable(DeleteReplyTask.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
