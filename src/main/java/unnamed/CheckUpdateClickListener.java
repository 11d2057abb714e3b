/*
 * Shows the options screen's progress dialog, then runs UpdateCheckTask on a new thread so the
 * server call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.OptionListActivity;

/** Option 3: asks the server for a newer version. */
final class CheckUpdateClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;

    CheckUpdateClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        OptionListActivity.getProgressDialog(this.adapter.activity).show();
        // The task gets this listener and can reach the activity through adapter.
        new Thread(new UpdateCheckTask(this)).start();
    }
}
