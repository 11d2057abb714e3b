/*
 * Runnable that shows a shake-failed alert on the view's activity with one close button handled by
 * ShakeErrorCloseListener. Any failure to build or show the alert is only printed, so no dialog
 * appears.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CShakeView;

public final class ShakeErrorDialog implements Runnable {

    public ShakeErrorDialog(CShakeView _view) {
    	view = _view;
    }

	private CShakeView view;
	
	@Override
	public final void run() {
        try {
            (new android.app.AlertDialog.Builder(CShakeView.getActivity(view)))
            .setIcon(R.drawable.icon)
            .setTitle(R.string.dialog_title)
            .setMessage(R.string.shake_failed)
            .setNegativeButton(R.string.dialog_ok, new ShakeErrorCloseListener(this)).show();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
