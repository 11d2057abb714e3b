/*
 * Supplies the comment rows for the page's reply list from a shared ArrayList that
 * ReplyFadeOutListener also edits. getView reuses rows through a ReplyViewHolder tag, hides each
 * part whose data is empty, and binds fresh delete, reply and avatar listeners on every call,
 * since a reused row may show a different item and position. Row ids are simply the positions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

import java.util.ArrayList;

// 评论列表适配器
public final class ReplyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the reply listeners can read and remove items; getCount follows its size
	 * directly.
	 */
	ArrayList<CommentItem> items;
	/**
	 * Avatar size in pixels: 40 dp converted once for the activity's density, and used both to
	 * request the image and to load it.
	 */
	private int imageSize;

	final WeShopDetailPageView page;

	public ReplyListAdapter(WeShopDetailPageView page,
			ArrayList<CommentItem> items) {
		this.page = page;
		this.inflater = LayoutInflater.from(page.activity);
		this.items = items;
		imageSize = DisplayUtil.dipToPx(page.activity, 40);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CommentItem item = items.get(position);
		// A null entry returns convertView unchanged, which is null when no recycled row is
		// offered.
		if (item == null) {
			return view;
		}
		ReplyViewHolder holder;
		// A new row is inflated and its child views are looked up once, then cached in the tag; a
		// recycled row reuses that holder.
		if (view == null) {
			view = inflater.inflate(R.layout.reply_item, null);
			holder = new ReplyViewHolder(this);
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.badge = (ImageView) view.findViewById(R.id.badge);
			holder.content = (TextView) view.findViewById(R.id.content);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.replyButton = (ImageView) view.findViewById(R.id.replyButton);
			holder.deleteButton = (TextView) view.findViewById(R.id.deleteButton);
			holder.images = (LayoutImageView) view.findViewById(R.id.images);
			view.setTag(holder);
		} else {
			holder = (ReplyViewHolder) view.getTag();
		}
		if (item.images == null || item.images.size() <= 0) {
			holder.images.setVisibility(View.GONE);
		} else {
			holder.images.setVisibility(View.VISIBLE);
			holder.images.setImageResource(page.activity, item.images);
		}
		// avatarUrl, nickname, content and timeText are compared with equals, so each must be
		// non-null; an empty string hides the matching view.
		if (!item.avatarUrl.equals("")) {
			holder.avatar.setVisibility(View.VISIBLE);
			// 按尺寸生成头像地址
			page.activity.imageLoader.loadImage(page.activity, ApiClient
					.buildImageUrl(page.activity, item.avatarUrl, imageSize,
							imageSize), holder.avatar,
					page.activity.defaultImage, imageSize, imageSize, null, 0);
		} else {
			holder.avatar.setVisibility(View.GONE);
		}
		if (!item.nickname.equals("")) {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(item.nickname);
		} else {
			holder.name.setVisibility(View.GONE);
		}
		// A badge of 1 shows the VIP drawable; any other non-zero value shows the expert one, and
		// 0 hides it.
		if (item.badge != 0) {
			holder.badge.setVisibility(View.VISIBLE);
			if (item.badge == 1) {
				holder.badge.setImageResource(R.drawable.user_badge_vip);
			} else {
				holder.badge.setImageResource(R.drawable.user_badge_expert);
			}
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		if (!item.content.equals("")) {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(item.content);
		} else {
			holder.content.setVisibility(View.GONE);
		}
		if (!item.timeText.equals("")) {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(item.timeText);
		} else {
			holder.time.setVisibility(View.GONE);
		}

		if (item.deletable) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		holder.deleteButton.setOnClickListener(new ReplyDeleteClickListener(
				this, item, position));

		holder.replyButton
				.setOnClickListener(new DetailReplyClickListener(
						this, item, position));

		holder.avatar
				.setOnClickListener(new ReplyUserClickListener(this,
						item));
		return view;
	}
}
