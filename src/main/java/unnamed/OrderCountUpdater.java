/*
 * Shows the five order-count badges once counts arrive; it touches views, so OrderCountLoader
 * posts it through the page's UI handler rather than running it directly.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {
	private OrderCountLoader loader ;
	private OrderCountResult result ;

	OrderCountUpdater(OrderCountLoader ordercountloader, OrderCountResult ordercountresult) {
		super();
		loader = ordercountloader;
		result = ordercountresult;
	}

	@Override
	public final void run() {
		// The loading indicator is hidden first, whatever the counts are.
		WeShopUserInfoView.getLoadingView(loader.view).setVisibility(View.GONE);
		// Every badge follows the same rule: a positive count shows the badge with the number as
		// its text, so 3 becomes "3". Zero or a negative count hides it with GONE, so it takes no
		// space.
		if (result.firstCount > 0) {
			WeShopUserInfoView.getFirstCountView(loader.view).setVisibility(View.VISIBLE);
			// Appending to a StringBuilder turns the int into its decimal text.
			WeShopUserInfoView.getFirstCountView(loader.view).setText((new StringBuilder()).append(result.firstCount)
					.toString());
		} else {
			WeShopUserInfoView.getFirstCountView(loader.view).setVisibility(View.GONE);
		}
		if (result.secondCount > 0) {
			WeShopUserInfoView.getSecondCountView(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondCountView(loader.view).setText((new StringBuilder()).append(result.secondCount)
					.toString());
		} else {
			WeShopUserInfoView.getSecondCountView(loader.view).setVisibility(View.GONE);
		}
		if (result.thirdCount > 0) {
			WeShopUserInfoView.getThirdCountView(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdCountView(loader.view).setText((new StringBuilder()).append(result.thirdCount)
					.toString());
		} else {
			WeShopUserInfoView.getThirdCountView(loader.view).setVisibility(View.GONE);
		}
		if (result.fourthCount > 0) {
			WeShopUserInfoView.getFourthCountView(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthCountView(loader.view).setText((new StringBuilder()).append(result.fourthCount)
					.toString());
		} else {
			WeShopUserInfoView.getFourthCountView(loader.view).setVisibility(View.GONE);
		}
		if (result.fifthCount > 0) {
			WeShopUserInfoView.getFifthCountView(loader.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthCountView(loader.view).setText((new StringBuilder()).append(result.fifthCount)
					.toString());
		} else {
			WeShopUserInfoView.getFifthCountView(loader.view).setVisibility(View.GONE);
		}
	}
}
