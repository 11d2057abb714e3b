/*
 * Holds the views of one comment row, found once at inflation and stored in the row's tag; the
 * constructor ignores the list view it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.view.WeShopCommentListView;

public final class CommentViewHolder
{
  ImageView avatar;
  TextView nickname;
  ImageView badge;
  TextView timeText;
  TextView contentText;
  ImageView starIcon;
  TextView pickText;
  TextView replyCount;
  LinearLayout replyLayout;
  LayoutImageView images;
  
  CommentViewHolder(final WeShopCommentListView weShopCommentListView) {}
}
