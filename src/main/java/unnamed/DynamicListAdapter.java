/*
 * Turns a list of feed entries into list rows, choosing a layout and holder class by each entry's
 * kind. getView inflates a row and finds its views only when no recycled row is given, keeping
 * them in a holder set as the row's tag; later binds read the holder back. bindHead fills the
 * parts shared by every kind. bindLines rebuilds a layout as one text line per string, fed either
 * by the entry's likes and comments or by footer's zero-or-one line list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/**
 * The rows of a user's feed, one kind of row for each kind of entry (see DynamicItem), each kept
 * with its holder as the row's tag.
 */
public final class DynamicListAdapter extends BaseAdapter {
    /**
     * Only handed to each holder's constructor.
     */
    private WeShopFriendDynamicView view;
    private BaseActivity activity;
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * 40 dp in pixels, computed once; used as both the requested image size and the load size of
     * avatars.
     */
    private int avatarSize;

    public DynamicListAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        this.avatarSize = DisplayUtil.dipToPx(activity, 40f);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the DynamicItem itself.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // Kinds 1 to 4 map to view types 0 to 3. The list hands getView a recycled row only of the
        // same type, which is why the holder casts below hold.
        return ((DynamicItem) items.get(position)).kind - 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DynamicItem item = (DynamicItem) items.get(position);
        // Starts as the recycled row, which may be null.
        View row = convertView;
        if (item.kind == 1) {
            DynamicViewHolderBasic holder;
            // Views are looked up once, when the row is new; a recycled row already carries its
            // holder.
            if (row == null) {
                row = inflater.inflate(R.layout.dynamic_row, null);
                holder = new DynamicViewHolderBasic(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.dyn_avatar);
                holder.nameText = (TextView) row.findViewById(R.id.dyn_name);
                holder.timeText = (TextView) row.findViewById(R.id.dyn_time);
                holder.contentText = (TextView) row.findViewById(R.id.dyn_content);
                holder.imagesLayout = (LinearLayout) row.findViewById(R.id.dyn_images);
                holder.footerLayout = (LinearLayout) row.findViewById(R.id.dyn_footer);
                holder.likeIcon = (ImageView) row.findViewById(R.id.dyn_like);
                holder.commentIcon = (ImageView) row.findViewById(R.id.dyn_comment);
                holder.shareIcon = (ImageView) row.findViewById(R.id.dyn_share);
                holder.replyText = (TextView) row.findViewById(R.id.dyn_reply);
                row.setTag(holder);
            }
            holder = (DynamicViewHolderBasic) row.getTag();
            bindHead(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.replyText);
            ((LayoutImageView) holder.imagesLayout).setImageResource(activity, item.images);
            bindLines(holder.footerLayout, footer(item));
        } else if (item.kind == 2) {
            DynamicViewHolderSimple holder;
            if (row == null) {
                row = inflater.inflate(R.layout.dynamic_simple, null);
                holder = new DynamicViewHolderSimple(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.dyn_avatar);
                holder.nameText = (TextView) row.findViewById(R.id.dyn_name);
                holder.timeText = (TextView) row.findViewById(R.id.dyn_time);
                holder.moreIcon = (ImageView) row.findViewById(R.id.dyn_more);
                holder.contentText = (TextView) row.findViewById(R.id.dyn_content);
                holder.likesLayout = (LinearLayout) row.findViewById(R.id.dyn_likes);
                holder.commentsLayout = (LinearLayout) row.findViewById(R.id.dyn_comments);
                holder.footerText = (TextView) row.findViewById(R.id.dyn_footer_text);
                holder.replyText = (TextView) row.findViewById(R.id.dyn_reply);
                row.setTag(holder);
            }
            holder = (DynamicViewHolderSimple) row.getTag();
            bindHead(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.replyText);
            // Set on every bind of kinds 2 to 4; kind 1 rows do not touch it.
            holder.moreIcon.setVisibility(View.VISIBLE);
            bindLines(holder.likesLayout, item.likes);
            bindLines(holder.commentsLayout, item.comments);
            // Here the footer is plain text, empty when the server sends none, rather than a line
            // list.
            holder.footerText.setText(item.footer);
        } else if (item.kind == 3) {
            DynamicViewHolderFull holder;
            if (row == null) {
                // Uses the same layout as kind 1 but a different view type, so the two never share
                // a recycled row. This holder also finds the vip icon and the count texts.
                row = inflater.inflate(R.layout.dynamic_row, null);
                holder = new DynamicViewHolderFull(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.dyn_avatar);
                holder.nameText = (TextView) row.findViewById(R.id.dyn_name);
                holder.timeText = (TextView) row.findViewById(R.id.dyn_time);
                holder.vipIcon = (ImageView) row.findViewById(R.id.dyn_vip);
                holder.moreIcon = (ImageView) row.findViewById(R.id.dyn_more);
                holder.contentText = (TextView) row.findViewById(R.id.dyn_content);
                holder.imagesLayout = (LinearLayout) row.findViewById(R.id.dyn_images);
                holder.likeIcon = (ImageView) row.findViewById(R.id.dyn_like);
                holder.likeCount = (TextView) row.findViewById(R.id.dyn_like_count);
                holder.commentIcon = (ImageView) row.findViewById(R.id.dyn_comment);
                holder.commentCount = (TextView) row.findViewById(R.id.dyn_comment_count);
                holder.shareIcon = (ImageView) row.findViewById(R.id.dyn_share);
                holder.shareCount = (TextView) row.findViewById(R.id.dyn_share_count);
                holder.replyText = (TextView) row.findViewById(R.id.dyn_reply);
                row.setTag(holder);
            }
            holder = (DynamicViewHolderFull) row.getTag();
            bindHead(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.replyText);
            ((LayoutImageView) holder.imagesLayout).setImageResource(activity, item.images);
            // Reset on each bind, since a recycled row may still show an earlier entry's vip icon.
            holder.vipIcon.setVisibility(item.vip ? View.VISIBLE : View.GONE);
            holder.moreIcon.setVisibility(View.VISIBLE);
            // beside the like and comment icons: who liked it and the comment lines
            holder.likeCount.setVisibility(View.VISIBLE);
            // Shows liker names rather than a number: likes [Ann, Bo] gives "Ann, Bo". The comment
            // text below puts each comment on its own line.
            holder.likeCount.setText(TextUtils.join(", ", item.likes));
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentCount.setText(TextUtils.join("\n", item.comments));
            holder.shareCount.setVisibility(View.VISIBLE);
            // Only the share text shows a count.
            holder.shareCount.setText(String.valueOf(item.shareCount));
        } else {
            // Every kind other than 1, 2 and 3 lands here and gets the picture grid row.
            DynamicViewHolderImages holder;
            if (row == null) {
                row = inflater.inflate(R.layout.dynamic_images, null);
                holder = new DynamicViewHolderImages(view);
                holder.avatar = (RoundImageView) row.findViewById(R.id.dyn_avatar);
                holder.nameText = (TextView) row.findViewById(R.id.dyn_name);
                holder.timeText = (TextView) row.findViewById(R.id.dyn_time);
                holder.moreIcon = (ImageView) row.findViewById(R.id.dyn_more);
                holder.contentText = (TextView) row.findViewById(R.id.dyn_content);
                holder.imageGrid = (LayoutImageView) row.findViewById(R.id.dyn_images);
                holder.likesLayout = (LinearLayout) row.findViewById(R.id.dyn_likes);
                holder.footerLayout = (LinearLayout) row.findViewById(R.id.dyn_footer);
                holder.replyText = (TextView) row.findViewById(R.id.dyn_reply);
                row.setTag(holder);
            }
            holder = (DynamicViewHolderImages) row.getTag();
            bindHead(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.replyText);
            holder.imageGrid.setImageResource(activity, item.images);
            holder.moreIcon.setVisibility(View.VISIBLE);
            bindLines(holder.likesLayout, item.likes);
            bindLines(holder.footerLayout, footer(item));
        }
        return row;
    }

    /** The parts every kind shows; an empty reply hides its box. */
    private void bindHead(DynamicItem item, RoundImageView avatar, TextView name, TextView time, TextView content, TextView reply) {
        // The avatar URL asks the server for a square of avatarSize pixels. The activity's shared
        // loader fills the view, with the activity's default image passed along.
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, avatarSize, avatarSize),
                avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
        name.setText(item.name);
        time.setText(item.timeText);
        content.setText(item.content);
        reply.setText(item.reply);
        // Visibility is set both ways on every bind, so a reused row does not keep an earlier
        // reply box. A missing Reply parses as an empty string, which hides it.
        reply.setVisibility(item.reply.equals("") ? View.GONE : View.VISIBLE);
    }

    /** The server's footer as its one line, or none. */
    private static ArrayList footer(DynamicItem item) {
        // A fresh list each call; with an empty footer it stays empty and bindLines just clears
        // the layout.
        ArrayList lines = new ArrayList();
        if (!item.footer.equals("")) {
            lines.add(item.footer);
        }
        return lines;
    }

    /** One text line for each entry. */
    private void bindLines(LinearLayout layout, ArrayList lines) {
        // Recycled rows still hold the previous entry's lines, which would pile up without this
        // clear.
        layout.removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            TextView line = new TextView(activity);
            // Entries are cast to String, so the list must hold only strings, as DynamicItem's
            // lists do.
            line.setText((String) lines.get(i));
            layout.addView(line);
        }
    }
}
