/*
 * Holds view references for one friend-dynamic row with comments and likes layouts, a more icon,
 * name, content, time, footer and reply texts, and a round avatar. The constructor argument is not
 * stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;

public final class DynamicViewHolderSimple {
    	LinearLayout commentsLayout;
    	LinearLayout likesLayout;
        ImageView moreIcon;
    	TextView nameText;
    	TextView contentText;
    	RoundImageView avatar;     	
    	TextView timeText;     	
    	TextView footerText;
    	TextView replyText;

    	DynamicViewHolderSimple(WeShopFriendDynamicView dynamicView) {
		}

}
