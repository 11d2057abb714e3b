/*
 * Reacts only to results for request 60234. A result of 10099 whose data carries isFromUserInfo as
 * true finishes the activity. Separately, the action type stored earlier by
 * ItemSelectClickListener picks a refresh: 232 reloads the page, and 200009 refetches user info on
 * a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class UserInfoResultHandler implements ActivityResultCallback {
	final WeShopUserInfoView view;

	public UserInfoResultHandler(WeShopUserInfoView userInfoView) {
		super();
		view = userInfoView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (resultCode == 10099 && data != null)
				if (data.getBooleanExtra("isFromUserInfo", false))
					WeShopUserInfoView.getActivity(view).finish();
			if (WeShopUserInfoView.getActionType(view) == 232)
				WeShopUserInfoView.reloadData(view);
			if (WeShopUserInfoView.getActionType(view) == 200009)
				(new Thread(new UserInfoFetcher(this))).start();
		}
	}
}
