/*
 * Background step of the user-info refresh: UserInfoResultHandler starts it on a new thread. It
 * fetches user info and, on success, posts UserInfoUpdater to the UI handler; a failed status or
 * an exception leaves the page unchanged.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

final class UserInfoFetcher implements Runnable {
	final UserInfoResultHandler owner;

	UserInfoFetcher(UserInfoResultHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			UserInfoResult userinforesult = ApiClient
					.fetchUserInfo((Context) WeShopUserInfoView.getActivity(owner.view));
			if (userinforesult.status.success)
				WeShopUserInfoView.getUiHandler(owner.view).post(new UserInfoUpdater(this,
						userinforesult));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
