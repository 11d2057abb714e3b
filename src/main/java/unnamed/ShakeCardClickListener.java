/*
 * Click handler for the shake result's card layout; it dispatches the current shake item's first
 * action through ActionDispatcher with the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CShakeView;

final class ShakeCardClickListener implements android.view.View.OnClickListener {
	private ShakeUiUpdater updater;
	ShakeCardClickListener(ShakeUiUpdater shakeUiUpdater) {
		updater = shakeUiUpdater;
	}

	public final void onClick(View v) {
    	ActionDispatcher.dispatch(CShakeView.getActivity(updater.view), 
    		(ActionItem)CShakeView.getShakeItem(updater.view).actions.get(0),
    		null);
	}
}
