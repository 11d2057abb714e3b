/*
 * Holds view references for one friend-dynamic row with the widest set of parts: comment, share,
 * more, VIP and like icons, name, content, time and reply texts, like, comment and share count
 * texts, an images layout and a round avatar. Nothing is taken from the constructor argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;

public final class DynamicViewHolderFull {	
    	ImageView commentIcon;
    	ImageView shareIcon;
    	ImageView moreIcon;
    	ImageView vipIcon;
    	TextView nameText;
    	TextView contentText;
    	LinearLayout imagesLayout;
    	RoundImageView avatar;    	
    	ImageView likeIcon;
    	TextView timeText;
    	TextView likeCount;
    	TextView commentCount;
    	TextView replyText;
    	TextView shareCount;

    	DynamicViewHolderFull(WeShopFriendDynamicView dynamicView) {
		}

}
