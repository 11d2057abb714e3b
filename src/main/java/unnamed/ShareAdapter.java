/*
 * List adapter for the share choices: each ShareItem in the list becomes a share_item row showing
 * its icon resource and label. Rows are reused through a ShareItemViewHolder kept in the row's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.ShareActivity;

import java.util.List;

public final class ShareAdapter extends BaseAdapter {
	private ShareActivity activity;
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public ShareAdapter(ShareActivity shareactivity, Context context,
			List list) {
		super();
		activity = shareactivity;
		this.context = context;
		items = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ShareItemViewHolder holder;
		View returnView;
		// A fresh row is inflated only when there is no view to reuse; a recycled row already
		// carries its holder in its tag, so the lookups are skipped.
		if (view == null) {
			holder = new ShareItemViewHolder(activity);
			returnView = inflater.inflate(R.layout.share_item, null);
			holder.icon = (ImageView) returnView
					.findViewById(R.id.share_item_icon);
			holder.label = (TextView) returnView
					.findViewById(R.id.share_item_label);
			returnView.setTag(holder);
		} else {
			holder = (ShareItemViewHolder) view.getTag();
			returnView = view;
		}
		// Icon and label are set on every call, since a reused row still shows its previous item.
		holder.icon.setImageResource(((ShareItem) items.get(i)).iconRes.intValue());
		holder.label.setText(((ShareItem) items.get(i)).label);
		return returnView;
	}
}
