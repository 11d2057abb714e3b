/*
 * Builds the rows of the comment list over a shared list of CommentItem, reusing a tagged
 * CommentViewHolder when a row is recycled. Each bind shows or hides every part of the row from
 * the item's fields, so a recycled row carries nothing over. It also switches between a like
 * counter and a reply star based on the shop type from the list view. Fresh listeners are attached
 * on every bind with the current item and position, so the approval, reply, like and profile
 * actions act on the row shown now.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter
  extends BaseListAdapter
{
  BaseActivity activity;
  ArrayList<CommentItem> items;
  private int avatarSize;
  final WeShopCommentListView listView;
  private LayoutInflater ll;
  
  public CommentListAdapter(WeShopCommentListView listView, BaseActivity activity, ItemCallback itemcallback, ArrayList<CommentItem> items)
  {
    super(activity, itemcallback, items);
    this.listView = listView;
    this.activity = activity;
    this.ll = LayoutInflater.from(activity);
    this.items = items;
    // The 40 dp avatar size is converted to pixels once and used for both the image URL and the
    // load.
    avatarSize = DisplayUtil.dipToPx(activity, 40.0f);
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
	CommentItem commentItem = items.get(_position);
    
    // A null item or a null avatarUrl leaves the row unbound, and the convert view is returned as
    // given.
    if (commentItem != null) {
      if (commentItem.avatarUrl != null) {
		CommentViewHolder holder = null;
        
        // Only a view that carries a tag is reused; an untagged one is replaced by a freshly
        // inflated comment_item.
        if ((convertView != null) && (convertView.getTag() != null))
        {
          holder = (CommentViewHolder)convertView.getTag();
        }
        else
        {
          convertView = ll.inflate(R.layout.comment_item, null);
          holder = new CommentViewHolder(listView);
          holder.avatar = ((ImageView)convertView.findViewById(R.id.avatar));
          holder.nickname = ((TextView)convertView.findViewById(R.id.name));
          holder.badge = ((ImageView)convertView.findViewById(R.id.badge));
          holder.timeText = ((TextView)convertView.findViewById(R.id.time));
          holder.contentText = ((TextView)convertView.findViewById(R.id.content));
          holder.starIcon = ((ImageView)convertView.findViewById(R.id.reply_star));
          holder.pickText = ((TextView)convertView.findViewById(R.id.comment_pick));
          holder.images = ((LayoutImageView)convertView.findViewById(R.id.images));
          holder.replyCount = ((TextView)convertView.findViewById(R.id.like_count));
          holder.replyLayout = ((LinearLayout)convertView.findViewById(R.id.like_layout));
          convertView.setTag(holder);
        }
        
        // Shop type 222 shows the like layout with its label and count and hides the reply star;
        // every other type does the reverse.
        if (WeShopCommentListView.getShop(listView).type == 222) {
          holder.replyLayout.setVisibility(View.VISIBLE);
          holder.starIcon.setVisibility(View.GONE);
          holder.replyCount.setText(activity.getResources().getString(R.string.comment_like_label) + " " + commentItem.replyCount);
        } else {
          holder.starIcon.setVisibility(View.VISIBLE);
          holder.replyLayout.setVisibility(View.GONE);
        }
        
        // A null or empty image list hides the image strip.
        if ((commentItem.images != null) && (commentItem.images.size() > 0)) {
          holder.images.setVisibility(View.VISIBLE);
          holder.images.setImageResource(activity, commentItem.images);
        } else {
          holder.images.setVisibility(View.GONE);
        }
        
        // The text fields are compared with "" directly, so they must not be null here; an empty
        // value hides its view instead of showing a blank.
        if (!commentItem.avatarUrl.equals("")) {
          holder.avatar.setVisibility(View.VISIBLE);
          activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, commentItem.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
        } else {
          holder.avatar.setVisibility(View.GONE);
        }
        
        if (!commentItem.nickname.equals("")) {
          holder.nickname.setVisibility(View.VISIBLE);
          holder.nickname.setText(commentItem.nickname);
        } else {
          holder.nickname.setVisibility(View.GONE);
        }
        
        // Badge 0 hides it, 1 shows user_badge_vip, and any other value shows user_badge_expert.
        if (commentItem.badge != 0) {
          holder.badge.setVisibility(View.VISIBLE);
          if (commentItem.badge == 1) {
            holder.badge.setImageResource(R.drawable.user_badge_vip);
          } else {
            holder.badge.setImageResource(R.drawable.user_badge_expert);
          }
        } else {
          holder.badge.setVisibility(View.GONE);
        }
        
        if (!commentItem.timeText.equals("")) {
          holder.timeText.setVisibility(View.VISIBLE);
          holder.timeText.setText(commentItem.timeText);
        } else {
          holder.timeText.setVisibility(View.GONE);
        }
        
        if (!commentItem.content.equals("")) {
          holder.contentText.setVisibility(View.VISIBLE);
          holder.contentText.setText(commentItem.content);
        } else {
          holder.contentText.setVisibility(View.GONE);
        }
        
        // Only picked comments show the pick text, whose click starts the approval for this item
        // and position.
        if (commentItem.picked) {
          holder.pickText.setVisibility(View.VISIBLE);
          holder.pickText.setOnClickListener(new ApproveClickListener(this, commentItem, _position));
        } else {
          holder.pickText.setVisibility(View.GONE);
        }
        
        // The reply star and the like layout get listeners even when the shop type check hides
        // them.
        holder.starIcon.setOnClickListener(new ReplyClickListener(this, commentItem, _position));
        
        holder.replyLayout.setOnClickListener(new LikeClickListener(this, commentItem, holder));
        
        holder.avatar.setOnClickListener(new UserClickListener(this, commentItem));
      }
    }
    
    return convertView;
  }
}
