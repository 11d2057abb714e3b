/*
 * Runs off the UI thread to add the page's selected item, SKU and count to the cart over HTTP,
 * then posts the outcome to the page handler: the success runnable, the failure runnable, or the
 * error runnable for an exception. The loading dialog is dismissed on each path.
 */
package unnamed;

final class CartAddTask implements Runnable {
	final CartAddClickListener owner;

	CartAddTask(CartAddClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			long itemId = owner.page.getItemId();
			CartAddResponse res;
			String url = ApiUrlHelper.getBaseUrl(owner.page.activity,
					"")
					+ "/weshop/order/WsShopCartAdd."
					+ ApiUrlHelper.extension
					+ "?ItemID="
					+ itemId
					+ "&SkuId="
					+ owner.page.skuId
					+ "&Num="
					+ owner.page.countPicker.getCount()
					+ ApiUrlHelper.getCommonParams(owner.page.activity);
			res = new CartAddResponse(HttpClient.request(owner.page.activity, url,
					0, true, false));
			// A success with a cart count of zero or less posts nothing.
			if (res.status.success) {
				if (res.cartCount > 0) {
					owner.page.handler.post(new CartAddSuccessRunnable(
							CartAddTask.this, res));
				}
			} else {
				owner.page.handler.post(new CartAddFailureRunnable(
						CartAddTask.this, res));
			}
			owner.page.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			owner.page.loadingDialog.dismiss();
			owner.page.handler.post(new CartAddErrorRunnable(
					CartAddTask.this, e));
		}
	}
}
