package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;

/** The login request failed: says so; the login screen stays. */
final class LoginErrorRunnable implements Runnable {
    private LoginTask task;

    LoginErrorRunnable(LoginTask task, Exception error) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.listener.parent.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
