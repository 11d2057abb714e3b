package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Adapter for the shop comment list. Each bind re-sets every view's visibility, because recycled
 * rows keep whatever state the previous item left.
 */
public final class CommentListAdapter
  extends BaseListAdapter
{
  BaseActivity activity;
  ArrayList<CommentItem> items;
  private int avatarSize;
  final WeShopCommentListView listView;
  private LayoutInflater ll;
  
  public CommentListAdapter(WeShopCommentListView comment_list0, BaseActivity activity0, ItemCallback itemcallback, ArrayList<CommentItem> items0)
  {
    super(activity0, itemcallback, items0);
    listView = comment_list0;
    activity = activity0;
    this.ll = LayoutInflater.from(activity0);
    items = items0;
    // Avatar size is 40dp in pixels. It is used for both the thumbnail request and the display
    // size, so the image is square.
    avatarSize = DisplayUtil.dipToPx(activity0, 40.0f);
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final Object getItem(int _position)
  {
    return items.get(_position);
  }
  
  @Override
  public final long getItemId(int _position)
  {
    return _position;
  }
  
  @Override
  public final View getItemView(int _position, View convertView, ViewGroup parent)
  {
	// If the item or its avatarUrl is null, the row is not bound and convertView is returned as it
	// came in.
	CommentItem commentItem = items.get(_position);
    
    if (commentItem != null) {
      if (commentItem.avatarUrl != null) {
		CommentViewHolder holder = null;
        
        // A recycled view without a holder tag is inflated again rather than reused.
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (CommentViewHolder)convertView.getTag();
        }
        else
        {
          convertView = ll.inflate(2130903168, null);
          holder = new CommentViewHolder(listView);
          holder.avatar = ((ImageView)convertView.findViewById(2131296354));
          holder.nickname = ((TextView)convertView.findViewById(2131296290));
          holder.badge = ((ImageView)convertView.findViewById(2131296808));
          holder.timeText = ((TextView)convertView.findViewById(2131296355));
          holder.contentText = ((TextView)convertView.findViewById(2131296289));
          holder.starIcon = ((ImageView)convertView.findViewById(2131296455));
          holder.pickText = ((TextView)convertView.findViewById(2131296809));
          holder.images = ((LayoutImageView)convertView.findViewById(2131296294));
          holder.replyCount = ((TextView)convertView.findViewById(2131296811));
          holder.replyLayout = ((LinearLayout)convertView.findViewById(2131296810));
          convertView.setTag(holder);
        }
        
        // When the shop type is 222, the reply layout with its count replaces the star icon. The
        // count label is the resource string, a space, then the count.
        if (WeShopCommentListView.getShop(listView).type == 222) {
          holder.replyLayout.setVisibility(0);
          holder.starIcon.setVisibility(8);
          holder.replyCount.setText(activity.getResources().getString(2131165649) + " " + commentItem.replyCount);
        } else {
          holder.starIcon.setVisibility(0);
          holder.replyLayout.setVisibility(8);
        }
        
        if ((commentItem.images != null) && (commentItem.images.size() > 0)) {
          holder.images.setVisibility(0);
          holder.images.setImageResource(activity, commentItem.images);
        } else {
          holder.images.setVisibility(8);
        }
        
        // avatarUrl, nickname, timeText and content must be non-null here. An empty string hides
        // the matching view.
        if (!commentItem.avatarUrl.equals("")) {
          holder.avatar.setVisibility(0);
          activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, commentItem.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
        } else {
          holder.avatar.setVisibility(8);
        }
        
        if (!commentItem.nickname.equals("")) {
          holder.nickname.setVisibility(0);
          holder.nickname.setText(commentItem.nickname);
        } else {
          holder.nickname.setVisibility(8);
        }
        
        // Badge 0 hides the badge. Badge 1 and every other non-zero value each map to their own
        // drawable.
        if (commentItem.badge != 0) {
          holder.badge.setVisibility(0);
          if (commentItem.badge == 1) {
            holder.badge.setImageResource(2130837725);
          } else {
            holder.badge.setImageResource(2130837670);
          }
        } else {
          holder.badge.setVisibility(8);
        }
        
        if (!commentItem.timeText.equals("")) {
          holder.timeText.setVisibility(0);
          holder.timeText.setText(commentItem.timeText);
        } else {
          holder.timeText.setVisibility(8);
        }
        
        if (!commentItem.content.equals("")) {
          holder.contentText.setVisibility(0);
          holder.contentText.setText(commentItem.content);
        } else {
          holder.contentText.setVisibility(8);
        }
        
        // New listeners are attached on every bind, so they hold this row's current item and
        // position, not those of an earlier item.
        if (commentItem.picked) {
          holder.pickText.setVisibility(0);
          holder.pickText.setOnClickListener(new ApproveClickListener(this, commentItem, _position));
        } else {
          holder.pickText.setVisibility(8);
        }
        
        holder.starIcon.setOnClickListener(new ReplyClickListener(this, commentItem, _position));
        
        holder.replyLayout.setOnClickListener(new LikeClickListener(this, commentItem, holder));
        
        holder.avatar.setOnClickListener(new UserClickListener(this, commentItem));
      }
    }
    
    return convertView;
  }
}
