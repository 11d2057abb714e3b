package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the rename (a toast, as the screen closes on success). */
final class UsernameResultRunnable implements Runnable {
    private ChangeUsernameTask task;
    private String message;

    UsernameResultRunnable(ChangeUsernameTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
