package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class ActivityResultHandler2 implements ActivityResultCallback {
	final WeShopUserInfoView view;

	public ActivityResultHandler2(WeShopUserInfoView weshopuserinfoview) {
		super();
		view = weshopuserinfoview;
	}

	@Override
	public final void onActivityResult(int i, int j, Intent intent) {
		// Results for other request codes are ignored.
		if (i == 60234) {
			if (j == 10099 && intent != null)
				if (intent.getBooleanExtra("isFromUserInfo", false))
					WeShopUserInfoView.getActivity(view).finish();
			// These checks still run after finish() above; the action type stored by
			// ItemSelectClickListener picks the refresh.
			if (WeShopUserInfoView.getActionType(view) == 232)
				WeShopUserInfoView.reloadData(view);
			if (WeShopUserInfoView.getActionType(view) == 200009)
				(new Thread(new UserInfoFetcher(this))).start();
		}
	}
}
