package unnamed;

import android.widget.Toast;

/** Shows why the login was refused; the login screen stays. */
final class LoginResultRunnable implements Runnable {
    private LoginTask task;
    private LoginResult result;

    LoginResultRunnable(LoginTask task, LoginResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.parent.activity, result.status.message, Toast.LENGTH_SHORT).show();
    }
}
