package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;

/**
 * Shows the request exception's message on the handler thread, or server_error when it has none.
 */
final class CartAddErrorRunnable implements Runnable {
	private CartAddTask task;
	private Exception error;

	CartAddErrorRunnable(CartAddTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.page.activity,
				error.getMessage() != null ? error.getMessage() : task.owner.page.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
	}
}
