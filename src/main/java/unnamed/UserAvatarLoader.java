/*
 * Loads the user's avatar into the page's avatar view as a 70dp square, using the same pixel size
 * for the image URL and the loader; if 70dp converts to 210px, both sides are 210. The user info
 * is read at run time, so it must be set by then.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

public final class UserAvatarLoader implements Runnable {
	private WeShopUserInfoView view;

	public UserAvatarLoader(WeShopUserInfoView weshopuserinfoview) {
		super();
		view = weshopuserinfoview;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(view).imageLoader
				.loadImage(WeShopUserInfoView.getActivity(view), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view),
						WeShopUserInfoView.getUserInfo(view).avatarUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F)),
						WeShopUserInfoView.getAvatarView(view), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view),
								70F), null, 0);
	}
}
