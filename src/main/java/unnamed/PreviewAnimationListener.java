/*
 * Turns the preview arrow to 180 degrees when the slide-in starts and to 360 when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

final class PreviewAnimationListener implements Animation.AnimationListener {
	private ImagePreviewClickListener clickListener;

	PreviewAnimationListener(ImagePreviewClickListener listener) {
		this.clickListener = listener;
	}

	public final void onAnimationEnd(Animation animation) {
		// View rotation exists from API level 11, so older devices skip it and the arrow keeps its
		// layout angle.
		if (Build.VERSION.SDK_INT >= 11) {
			WeShopMessageHistroyListView.getPreviewArrow(this.clickListener.adapter.historyView)
					.setRotation(360.0f);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if (Build.VERSION.SDK_INT >= 11) {
			WeShopMessageHistroyListView.getPreviewArrow(this.clickListener.adapter.historyView)
					.setRotation(180.0f);
		}
	}
}
