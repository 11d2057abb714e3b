/*
 * Closes the activity by calling finish() whenever the view it is set on is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
	private BaseActivity activity;
	
	public FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
