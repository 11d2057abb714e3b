/*
 * Caches the four child views of a message row, so a recycled row skips the lookups; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
	ImageView avatar;
	ImageView attachmentImage;
	TextView timeText;
	TextView contentText;

	MessageHistoryViewHolder(WeShopMessageHistroyListView weShopMessageHistroyListView) {
	}
}
