package unnamed;

import cn.ralrotra.client161788.view.CShakeView;

/**
 * Shows the shake load error dialog. Any exception while building or showing it is printed and
 * dropped.
 */
public final class ShakeErrorDialog implements Runnable {

    public ShakeErrorDialog(CShakeView _view) {
    	view = _view;
    }

	private CShakeView view;
	
	@Override
	public final void run() {
        try {
            (new android.app.AlertDialog.Builder(CShakeView.getActivity(view)))
            .setIcon(0x7f02009e)
            .setTitle(0x7f070028)
            .setMessage(0x7f0700dc)
            .setNegativeButton(0x7f070029, new ShakeErrorCloseListener(this)).show();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
