/*
 * Runs on a worker thread. It decides whether the text still counts as a reply, posts the comment,
 * hands the response to a success or failure task on the page's handler, and then dismisses the
 * loading dialog.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

/**
 * 异步线程-发表评论
 */
final class SendCommentTask implements Runnable {
	final SendCommentClickListener listener;

	SendCommentTask(SendCommentClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// 输入中已不含回复前缀时，不再作为回复发送
			if (getReplyPrefix(listener.pageView) == null
					|| listener.pageView.replyEdit.getText().toString()
							.indexOf(getReplyPrefix(listener.pageView)) == -1) {
				// A zero reply id and uid make the post a plain comment. For example, if the user
				// deletes the reply prefix from the text, both are cleared here.
				setReplyId(listener.pageView, 0L);
				setReplyUid(listener.pageView, 0L);
			}
			CommentAddResponse response = ApiClient.postComment(getActivity(listener.pageView),
					getTargetId(listener.pageView),
					listener.pageView.replyEdit.getText().toString(),
					getReplyId(listener.pageView), 
					getReplyUid(listener.pageView),
					getDetail(listener.pageView).shop.ownerUid, "", "");
			if (response.status.success) {
				listener.pageView.handler.post(new CommentSentSuccessTask(this, response));
			} else {
				listener.pageView.handler.post(new CommentSentFailTask(this, response));
			}
			listener.pageView.loadingDialog.dismiss();

		} catch (Exception e) {
			// When an exception is thrown, only the dialog is dismissed and no message task is
			// posted.
			e.printStackTrace();
			listener.pageView.loadingDialog.dismiss();
		}
	}
}
