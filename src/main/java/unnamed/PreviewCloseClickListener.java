/*
 * Hides the image preview panel by sliding it up one screen height over 500 ms and then setting it
 * GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

final class PreviewCloseClickListener implements View.OnClickListener {
	private ImagePreviewClickListener clickListener;

	PreviewCloseClickListener(ImagePreviewClickListener listener) {
		this.clickListener = listener;
	}

	public final void onClick(View v) {
		// Moves from its place to one screen height above, the reverse of the opening slide.
		TranslateAnimation hideAnim = new TranslateAnimation(0.0f, 0.0f,
				0.0f, (float) (this.clickListener.adapter.activity.screenHeight * -1));
		hideAnim.setDuration(500);
		WeShopMessageHistroyListView.getPreviewPanel(this.clickListener.adapter.historyView).startAnimation(
				hideAnim);
		WeShopMessageHistroyListView.getPreviewPanel(this.clickListener.adapter.historyView).setVisibility(
				View.GONE);
	}
}
