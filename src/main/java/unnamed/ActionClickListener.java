/*
 * Routes every click on its view to the activity's actionHandler by calling execute(), and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;

public final class ActionClickListener implements View.OnClickListener{
	private BaseActivity activity;
	
	public ActionClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.actionHandler.execute();
	}
}
