/*
 * Holds view references for one friend-dynamic row: comment, share and like icons, name, content,
 * time and reply texts, images and footer layouts, and a round avatar. The constructor keeps
 * nothing from the view it receives.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;

public final class DynamicViewHolderBasic {
    	ImageView commentIcon;
    	ImageView shareIcon;    	
    	TextView nameText;
    	TextView contentText;
    	LinearLayout imagesLayout;    	
    	RoundImageView avatar;    	
    	ImageView likeIcon;
    	TextView timeText;
    	LinearLayout footerLayout;
    	TextView replyText;

    	DynamicViewHolderBasic(WeShopFriendDynamicView dynamicView) {
		}

}
