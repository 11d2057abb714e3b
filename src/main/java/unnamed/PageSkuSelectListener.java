/*
 * Handles clicks on the first-level spec buttons (toggleViews). A click either clears the checked
 * button or checks it alone and records its index in firstSelection. When a first spec is chosen,
 * and for multi-spec items a second one too, the matching SKU's stock, price, total and id are
 * written to the page; with nothing chosen, the price and count limit fall back to the base
 * values.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyBorderTextView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

// SKU切换事件
public final class PageSkuSelectListener implements OnClickListener {
	private WeShopDetailPageView page;

	public PageSkuSelectListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MyBorderTextView tv = (MyBorderTextView) v;
		if (tv.isChecked()) {
			// 反选
			tv.setChecked(false);
			page.firstSelection = -1;
			page.skuId = -1;
			page.priceView.setText("");
			tv.invalidate();
			if (page.pageData.detail.multiSpec) {
				// 重置规格选择
				for (MyBorderTextView tv2 : page.secondViews) {
					tv2.setEnabled(true);
				}
			}
		} else {
			// 正选
			for (int i = 0; i < page.toggleViews.length; i++) {
				if (v != page.toggleViews[i]) {
					page.toggleViews[i].setChecked(false);
					page.toggleViews[i].invalidate();
				} else {
					page.toggleViews[i].setChecked(true);
					page.firstSelection = i;
					page.toggleViews[i].invalidate();
				}
			}
		}

		if (page.firstSelection != -1) {
			if (page.pageData.detail.multiSpec) {
				// 更新规格可选状态
				page.refreshSecondSpecs();
			}
			if (page.secondSelection == -1
					&& page.pageData.detail.multiSpec) {
				// 二级规格未选择时不更新SKU信息
				return;
			}
			// SKUs are stored row by row, with one row per first spec; with 3 second specs,
			// firstSelection 2 and secondSelection 1 give index 2*3+1 = 7, and a single-spec item
			// uses firstSelection itself.
			int index = page.firstSelection
					* (page.pageData.detail.multiSpec ? page.pageData.detail.secondSpecs
							.size() : 1)
					+ (page.pageData.detail.multiSpec ? page.secondSelection
							: 0);
			// 切换去获取具体该SKU的库存、价格和ID等信息
			switchPriceSkuInfo(index);
		} else {
			// 反选重置
			page.countPicker.setMax(99999);
			page.setPrice(Double
					.parseDouble(page.pageData.detail.priceInfo.basePrice));
			page.totalPriceView
					.setText(page.pageData.detail.priceInfo.symbol
							+ String.format("%.2f", page.getPrice()
									* page.countPicker.getCount()));
			page.skuId = -1;
		}
	}

	/**
	 * 切换去获取具体该SKU的库存、价格和ID等信息
	 * 
	 * @param index
	 *            数组下标
	 */
	private void switchPriceSkuInfo(int index) {
		// Expects index to address a SKU in skus; the stock both labels the price view and caps
		// the count picker, and the total is the price times the current count.
		int stock = page.pageData.detail.skus[index].stock;
		// 库存提示
		page.priceView
				.setText(page.activity.getString(R.string.shop_item_stock)
						.replace("#", String.valueOf(stock)));

		// 更新购买数量最大限制
		page.countPicker.setMax(stock);
		// 更新价格
		page.setPrice(Double.parseDouble(page.pageData.detail.skus[index].price));
		page.totalPriceView
				.setText(page.pageData.detail.priceInfo.symbol
						+ String.format("%.2f", page.getPrice()
								* page.countPicker.getCount()));
		// 保存选中SKU
		page.skuId = page.pageData.detail.skus[index].skuId;
	}
}
