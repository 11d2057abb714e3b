/*
 * The passed value is not used. The total is the picker's count times the page price, formatted to
 * two decimals after the currency symbol, so 3 × 12.5 shows the symbol followed by "37.50".
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 更新价格
 * 
 */
public final class PriceChangeListener implements OnValueChange {
	private WeShopDetailPageView pageView;

	public PriceChangeListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	@Override
	public final void onChange(int value) {
		pageView.totalPriceView.setText(
				getDetail(pageView).item.currency.symbol
				+ String.format("%.2f", pageView.countPicker.getCount() * pageView.getPrice()));
	}
}
