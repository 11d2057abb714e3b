/*
 * Runs on the page handler after a successful cart add with a positive count: it confirms with a
 * toast, shows the cart badge with the returned count and stores that count in
 * MyApplication.cartCount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;

final class CartAddSuccessRunnable implements Runnable {
	private CartAddTask task;
	private CartAddResponse result;

	CartAddSuccessRunnable(CartAddTask task, CartAddResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.page.activity,
				task.owner.page.activity.getResources().getString(
						R.string.cart_added), Toast.LENGTH_SHORT).show();
		task.owner.page.cartBadge.setVisibility(View.VISIBLE);
		task.owner.page.cartBadge.setText(result.cartCount + "");
		MyApplication.cartCount = result.cartCount;
		task.owner.page.loadingDialog.dismiss();
	}
}
