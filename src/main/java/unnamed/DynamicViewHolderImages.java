/*
 * Holds view references for one friend-dynamic row built around an image grid, with a more icon,
 * name, content, time and reply texts, footer and likes layouts, and a round avatar. The
 * constructor ignores the view passed to it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;

public final class DynamicViewHolderImages {    	
    	LayoutImageView imageGrid;
        ImageView moreIcon;
    	TextView nameText;
    	TextView contentText;
    	RoundImageView avatar;    	    	
    	TextView timeText;
    	LinearLayout footerLayout;
    	LinearLayout likesLayout;
    	TextView replyText;


    	DynamicViewHolderImages(WeShopFriendDynamicView dynamicView) {
		}

}
