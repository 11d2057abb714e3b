/*
 * List adapter for the latest-message list. Each item with a non-zero id is drawn in a row that is
 * inflated once and cached through a holder set as its tag. A row shows the name, an unread badge,
 * the content, the time reformatted through the list view's parse and display formats, and an
 * avatar loaded by the activity's image loader. Tapping a row hands its item to a message click
 * listener. An item with id 0 gets no row of its own: the view passed in is returned unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class MessageLastAdapter extends BaseListAdapter {
    /**
     * Also passed to the base adapter; count, items and rows here are all read from this field.
     */
    private List<MessageItem> items;	
    private LayoutInflater inflater;
    private WeShopMessageLastListView listView;
    BaseActivity activity;
    
    public MessageLastAdapter(WeShopMessageLastListView listView, BaseActivity activity,ItemCallback adapterData, ArrayList<MessageItem> items) {
    	super(activity,adapterData,items);		
    	this.listView = listView;
    	this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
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
	public final View getItemView(int position, View convertView, ViewGroup parent) {

		MessageLastViewHolder holder = null;		
		MessageItem item = items.get(position);
			// An id of 0 skips all row setup and falls through to returning convertView as given.
			if(items.get(position).id!=0){
			View view = convertView;
			
			// A view without a tag has no holder, so a fresh row is inflated and its views looked
			// up once.
			if (view == null || view.getTag() == null) {						
				view = inflater.inflate(R.layout.vw_chat_row_list2, null);				
				holder = new MessageLastViewHolder(listView);			
				holder.avatar = (ImageView) view.findViewById(R.id.imagediIcon);
				holder.nameText = (TextView) view.findViewById(R.id.UserComName);
				holder.unreadCount = (TextView) view.findViewById(R.id.tvMessageCount);
				holder.contentText = (TextView) view.findViewById(R.id.tvChatDetail);
				holder.timeText = (TextView) view.findViewById(R.id.tvTime);
				view.setTag(holder);
			} else {
				holder = (MessageLastViewHolder) view.getTag();
			}
			holder.nameText.setText(item.name);
			// A count of 0 hides the badge with INVISIBLE, which keeps its space in the layout. A
			// count of 5 shows '5', and 120 shows '99+'.
			if(item.unreadCount == 0){
				holder.unreadCount.setVisibility(View.INVISIBLE);
			}else{
				holder.unreadCount.setVisibility(View.VISIBLE);
				if (item.unreadCount > 99) {
					holder.unreadCount.setText("99+");
				}
				else {
					holder.unreadCount.setText("" + item.unreadCount);
				}
			}			
			holder.contentText.setText(item.content);
			// Clearing the time first keeps a reused row from showing the previous item's time
			// when this item's time is empty or fails to parse.
			holder.timeText.setText("");
			try {
				// The time is parsed with the view's parse format and shown in its display format.
				// An empty or bad time (logged) leaves the text empty.
				if(item.time != null && !item.time.equals("")){
					holder.timeText.setText(WeShopMessageLastListView.getDisplayFormat(listView).format(WeShopMessageLastListView.getParseFormat(listView).parse(item.time)));				
				}
			} catch (ParseException e) {						
				e.printStackTrace();
			}
			//Set headImage
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, 0, 0), holder.avatar, 0, 0, null, 0);
			//Select Action
			view.setOnClickListener(new MessageItemClickListener(this,item));
			return view;
		}
		else{
			return convertView;
		}	
	}
}
