/*
 * A click first checks login. It then shows the page's loading dialog and starts a worker thread
 * running SendCommentTask, which reads the reply text and posts its results through this
 * listener's pageView.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 发表评论点击事件监听器
 * 
 */
public final class SendCommentClickListener implements View.OnClickListener {
	final WeShopDetailPageView pageView;

	public SendCommentClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		if (DisplayUtil.checkLogin((Context) getActivity(pageView))) {
			pageView.loadingDialog.show();
			new Thread(new SendCommentTask(this)).start();
		}
	}

}
