/*
 * Action callback that starts the shake detector held by the shake view each time the action
 * fires.
 */
package unnamed;

import cn.ralrotra.client161788.view.CShakeView;

public final class ShakeStartListener implements ActionCallback {
	
	private CShakeView view;
	public ShakeStartListener(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		CShakeView.getShakeDetector(view).start();
	}
}
