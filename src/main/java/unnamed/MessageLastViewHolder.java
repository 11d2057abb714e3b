/*
 * Caches the name, time, content and unread-count text views and the avatar image of one
 * latest-message row; the adapter fills it once and keeps it as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopMessageLastListView;

public final class MessageLastViewHolder {
	TextView nameText;
	TextView timeText;
	ImageView avatar;	
	TextView contentText;	
	TextView unreadCount;
	
    MessageLastViewHolder(WeShopMessageLastListView listView) {
	}
    
}
