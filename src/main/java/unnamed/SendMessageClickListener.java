/*
 * A click builds an action of type 240 with the stored uid as toUID. It then runs a
 * ConversationLoadTask from the finish view's host activity with mode 0 and null container
 * arguments.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopFinishView;

/**
 *
 * 发送留言点击监听器
 * 
 */
public final class SendMessageClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long uid;

	public SendMessageClickListener(WeShopFinishView view, long uid) {
		this.view = view;
		this.uid = uid;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 240;
		actionItem.actionParam = "&toUID=" + uid;
		new ConversationLoadTask(WeShopFinishView.getHostActivity(view),
				actionItem, 0,
				null, null, null).execute();
	}

}
