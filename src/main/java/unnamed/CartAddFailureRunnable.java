/*
 * Posted to the page handler when the cart-add response reports failure; it toasts the server's
 * status message on the handler thread.
 */
package unnamed;

import android.widget.Toast;

final class CartAddFailureRunnable implements Runnable {
	private CartAddTask task;
	private CartAddResponse result;

	CartAddFailureRunnable(CartAddTask task, CartAddResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(
				task.owner.page.activity,
				result.status.message,
				Toast.LENGTH_SHORT).show();
	}
}
