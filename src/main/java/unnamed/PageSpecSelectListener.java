/*
 * Handles clicks on the second-level spec buttons (secondViews), mirroring PageSkuSelectListener.
 * A click either clears the checked button and re-enables every first-level button, or checks it
 * alone and records secondSelection. With a second spec chosen, each first-level button is enabled
 * only if a SKU exists for it and that spec; once a first spec is also chosen, the SKU's stock,
 * price, total and id go to the page. Clearing the second spec resets the price and count limit to
 * the base values.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyBorderTextView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 二级规格切换事件
public final class PageSpecSelectListener implements OnClickListener {
	private WeShopDetailPageView page;

	public PageSpecSelectListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MyBorderTextView tv = (MyBorderTextView) v;
		if (tv.isChecked()) {
			// 反选
			tv.setChecked(false);
			page.secondSelection = -1;
			page.priceView.setText("");
			tv.invalidate();
			// 重置一级规格可选状态
			for (MyBorderTextView tv2 : page.toggleViews) {
				tv2.setEnabled(true);
			}
		} else {
			// 正选
			for (int i = 0; i < page.secondViews.length; i++) {
				if (v != page.secondViews[i]) {
					page.secondViews[i].setChecked(false);
					page.secondViews[i].invalidate();
				} else {
					page.secondViews[i].setChecked(true);
					page.secondSelection = i;
					page.secondViews[i].invalidate();
				}
			}
		}

		if (page.secondSelection != -1) {
			// 更新有货状态
			for (int i = 0; i < page.pageData.detail.firstSpecs.size(); i++) {
				// Uses the same row-by-row layout as PageSkuSelectListener: first spec i with
				// second spec s is entry i * secondSpecs.size() + s, and a null entry disables
				// first spec i.
				if (page.pageData.detail.skus[i
						* page.pageData.detail.secondSpecs.size()
						+ page.secondSelection] == null) {
					page.toggleViews[i].setEnabled(false);
				} else {
					page.toggleViews[i].setEnabled(true);
				}
			}
			if (page.firstSelection != -1) {
				int index = page.firstSelection
						* page.pageData.detail.secondSpecs.size()
						+ page.secondSelection;
				int stock = page.pageData.detail.skus[index].stock;
				// 库存提示
				page.priceView.setText(page.activity
						.getString(R.string.shop_item_stock).replace("#",
								String.valueOf(stock)));

				// 更新购买数量最大限制
				page.countPicker.setMax(stock);
				// 更新价格
				page.setPrice(Double.parseDouble(page.pageData.detail.skus[index].price));
				page.totalPriceView.setText(page.pageData.detail.priceInfo.symbol
						+ String.format("%.2f", page.getPrice()
								* page.countPicker.getCount()));
				// 保存选中SKU
				page.skuId = page.pageData.detail.skus[index].skuId;
			}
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
}
