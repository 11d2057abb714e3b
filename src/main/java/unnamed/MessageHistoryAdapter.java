/*
 * Renders a chat history: received messages use a left-hand layout and sent ones a right-hand
 * layout. A placeholder message with id 0 becomes a loading footer row. Each message row stores a
 * MessageHistoryViewHolder as its tag, and getView treats a recycled view with a null tag as a
 * footer. A tap on an avatar, an attachment or the footer goes to AvatarClickListener,
 * ImagePreviewClickListener or RetryClickListener. MessageHistoryUpdater replaces the items list
 * in place.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
	final WeShopMessageHistroyListView historyView;
	ArrayList items;
	BaseActivity activity;
	/**
	 * View type 0 is for received messages and 1 for sent ones. This matches getViewTypeCount of
	 * 2, so the list recycles each kind separately.
	 */
	private int leftType = 0;
	private int rightType = 1;
	private LayoutInflater inflater;
	private int avatarSize;

	public MessageHistoryAdapter(WeShopMessageHistroyListView view,
			BaseActivity activity, ArrayList items) {
		this.historyView = view;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		// The avatar side is 48 dp in pixels; it is used both for the image request and for the
		// target size.
		this.avatarSize = DisplayUtil.dipToPx(activity, 48.0f);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	public final long getItemId(int id) {
		return id;
	}

	public final int getItemViewType(int position) {
		if (((HistoryMessage) this.items.get(position)).received) {
			return this.leftType;
		}
		return this.rightType;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		View view;
		HistoryMessage msg = (HistoryMessage) this.items.get(position);
		// A zero id marks the placeholder that MessageHistoryUpdater puts at index 0 while older
		// pages remain.
		if (msg.id != 0) {
			MessageHistoryViewHolder holder;
			// A recycled footer has no tag, so it is never reused for a message row; a fresh
			// layout is inflated instead.
			if (convertView == null || convertView.getTag() == null) {
				holder = new MessageHistoryViewHolder(this.historyView);
				if (msg.received) {
					view = View.inflate(this.activity, R.layout.weshop_message_history_item_left, null);
				} else {
					view = View.inflate(this.activity, R.layout.weshop_message_history_item_right, null);
				}
				holder.timeText = (TextView) view.findViewById(R.id.timeTxt);
				holder.avatar = (ImageView) view.findViewById(R.id.avatarImg);
				view.findViewById(R.id.contentCell);
				holder.contentText = (TextView) view.findViewById(R.id.contentTxt);
				view.findViewById(R.id.attachmentBtn);
				holder.attachmentImage = (ImageView) view.findViewById(R.id.attachmentImg);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (MessageHistoryViewHolder) convertView.getTag();
			}
			this.activity.imageLoader.loadImage(this.activity,
					ApiClient.buildImageUrl(this.activity, msg.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar,
					this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
			// A new listener is created on each bind, so a tap always refers to the message now
			// shown in the row.
			holder.avatar.setOnClickListener(new AvatarClickListener(this, msg));
			// Null or empty content hides the text; otherwise the text width is capped at half the
			// screen.
			if (msg.content == null || msg.content.equals("")) {
				holder.contentText.setVisibility(View.GONE);
			} else {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setMaxWidth((this.activity.screenWidth * 1) / 2);
				holder.contentText.setText(msg.content);
			}
			// An empty time string, set by the updater for close messages, hides the time label.
			if (msg.time.equals("")) {
				holder.timeText.setVisibility(View.GONE);
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(msg.time);
			}
			// An imageId of 0 means there is no attachment; otherwise tapping the attachment view
			// opens the preview.
			if (msg.imageId == 0) {
				holder.attachmentImage.setVisibility(View.GONE);
			} else {
				holder.attachmentImage.setVisibility(View.VISIBLE);
				holder.attachmentImage.setOnClickListener(new ImagePreviewClickListener(
						this, msg));
			}
		} else if (!WeShopMessageHistroyListView.isLoading(this.historyView)) {
			// Placeholder entry: footer that loads the older page
			view = this.inflater.inflate(R.layout.fnx_ui_view_footer, null);
			view.findViewById(R.id.fnx_ui_loadingBar).setVisibility(View.VISIBLE);
			view.findViewById(R.id.fnx_ui_loadingTxt).setVisibility(View.GONE);
			view.findViewById(R.id.fnx_ui_retryBtn).setVisibility(View.GONE);
			view.findViewById(R.id.fnx_ui_prevBtn).setVisibility(View.GONE);
			view.findViewById(R.id.fnx_ui_nextBtn).setVisibility(View.GONE);
			view.findViewById(R.id.fnx_ui_exitBtn).setVisibility(View.GONE);
			view.findViewById(R.id.fnx_ui_infoBtn).setVisibility(View.GONE);
			// Tapping the footer asks for the next older page.
			view.setOnClickListener(new RetryClickListener(this));
		} else {
			// While a load runs, the placeholder keeps its footer; with none to reuse, a new one.
			return convertView != null && convertView.getTag() == null ? convertView
					: this.inflater.inflate(R.layout.fnx_ui_view_footer, null);
		}
		return view;
	}
}
