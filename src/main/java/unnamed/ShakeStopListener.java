/*
 * Shake callback that stops the shake detector held by the shake view whenever onShakeStop is
 * called.
 */
package unnamed;

import cn.ralrotra.client161788.view.CShakeView;

public final class ShakeStopListener implements ShakeCallback {
	
	private CShakeView view;
	public ShakeStopListener(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void onShakeStop() {
		CShakeView.getShakeDetector(view).stop();
	}
}
