/*
 * Opens an image preview panel when a history message's attachment is tapped. onClick looks for
 * the image, among the history view's images, whose id equals the message's imageId. It fills the
 * preview image, title and text, then slides the panel down from above the screen.
 * PreviewAnimationListener and PreviewCloseClickListener reach the same view back through this
 * listener's adapter field.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImagePreviewClickListener implements View.OnClickListener {
	final MessageHistoryAdapter adapter;
	private HistoryMessage message;

	ImagePreviewClickListener(MessageHistoryAdapter adapter,
			HistoryMessage hm) {
		this.adapter = adapter;
		this.message = hm;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopMessageHistroyListView.getImages(this.adapter.historyView) != null) {
			Iterator iterator = WeShopMessageHistroyListView.getImages(
					this.adapter.historyView).iterator();
			while (iterator.hasNext()) {
				final ImageItem image = (ImageItem) iterator.next();
				if (image.id == this.message.imageId) {
					// The preview is a square three fifths of the screen width; for example, 1080
					// px gives 648 px. That size is used for both the layout and the requested
					// image.
					int size = this.adapter.activity.screenWidth * 3 / 5;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.historyView)
							.getLayoutParams().width = size;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.historyView)
							.getLayoutParams().height = size;
					WeShopMessageHistroyListView.getPreviewImage(this.adapter.historyView)
							.setScaleType(ImageView.ScaleType.FIT_XY);
					this.adapter.activity.imageLoader.loadImage(this.adapter.activity, ApiClient.buildImageUrl(
							this.adapter.activity, image.imageUrl, size, size),
							WeShopMessageHistroyListView.getPreviewImage(this.adapter.historyView),
							this.adapter.activity.defaultImage, size, size, null, 0);
					WeShopMessageHistroyListView.getPreviewTitle(this.adapter.historyView).setText(
							image.title);
					WeShopMessageHistroyListView
							.getPreviewText(this.adapter.historyView)
							.setText(image.detail.getText());
					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.historyView)
							.setVisibility(View.VISIBLE);
					// The panel starts one screen height above its place and slides down to it
					// over 500 ms.
					TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f,
							this.adapter.activity.screenHeight * -1, 0.0f);
					ta.setAnimationListener(new PreviewAnimationListener(this));
					ta.setDuration(500);
					WeShopMessageHistroyListView.getPreviewPanel(this.adapter.historyView)
							.startAnimation(ta);
					WeShopMessageHistroyListView
							.getPreviewClose(this.adapter.historyView)
							.setOnClickListener(new PreviewCloseClickListener(this));
					// Only the first matching image is shown; with no match, or a null image list,
					// the panel stays as it was.
					break;
				}
			}
		}
	}
}
