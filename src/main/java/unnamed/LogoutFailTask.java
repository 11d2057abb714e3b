package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.OptionListActivity;

final class LogoutFailTask implements Runnable {

    private LogoutTask task;

    @Override
    public final void run() {
        Toast.makeText(task.listener.owner.parent.activity, task.listener.owner.parent.activity.getString(0x7f070070), 0).show();
        OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
    }

    LogoutFailTask(LogoutTask logouttask) {
        task = logouttask;
    }
}
