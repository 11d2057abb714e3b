package unnamed;

import android.widget.Toast;

/**
 * Shows the request exception's message on the handler thread.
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
				error.getMessage().toString(), Toast.LENGTH_SHORT).show();
	}
}
