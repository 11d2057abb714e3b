/*
 * Completes a successful logout. It clears the global logged-in flag, hands result code 10099 with
 * the isFromUserInfo extra back to the caller, shows a toast, and closes the activity and its
 * progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

final class LogoutSuccessTask implements Runnable {

    private LogoutTask task;

    @Override
    public final void run() {
        MyApplication.weshopLoggedIn = false;
        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", task.listener.owner.parent.activity.isFromUserInfo);
        // setResult has to come before finish for the caller to receive the code and the extra.
        task.listener.owner.parent.activity.setResult(10099, intent);
        Toast.makeText(task.listener.owner.parent.activity, task.listener.owner.parent.activity.getString(R.string.logout_done), Toast.LENGTH_SHORT).show();
        task.listener.owner.parent.activity.finish();
        OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
    }

    LogoutSuccessTask(LogoutTask logouttask) {
        task = logouttask;
    }
}
