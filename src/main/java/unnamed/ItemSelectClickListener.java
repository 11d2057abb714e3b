package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class ItemSelectClickListener implements
		android.view.View.OnClickListener {
	private WeShopUserInfoView view;
	private int position;

	public ItemSelectClickListener(WeShopUserInfoView weshopuserinfoview, int i) {
		super();
		view = weshopuserinfoview;
		position = i;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = position;
		// The type is stored before the action runs so UserInfoResultHandler can choose its
		// refresh when the result returns; the screen opens for result 60234 (mode 1).
		WeShopUserInfoView.setActionType(view, position);
		ActionDispatcher.run(WeShopUserInfoView.getActivity(view), actionitem, null, 1, null);
	}
}
