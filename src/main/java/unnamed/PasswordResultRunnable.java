package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change (a toast, as the screen closes on success). */
final class PasswordResultRunnable implements Runnable {
    private ChangePasswordTask task;
    private String message;

    PasswordResultRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
