package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.main;

/** Tells that the automatic registration failed; the config load waiting for it goes on. */
final class RegisterFailedRunnable implements Runnable {

    private AutoRegisterTask task;

    RegisterFailedRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.context, this.task.response.status.message, Toast.LENGTH_LONG).show();
        main.getLatch().countDown();
    }
}
