/*
 * Dialog button handler that just dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(BaseActivity activity) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
