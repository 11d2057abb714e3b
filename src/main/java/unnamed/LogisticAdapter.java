/*
 * List adapter that turns logistic records into rows of the logistic screen. A row is inflated
 * once, its views are cached in a holder set as the row's tag, and the row is reused when the list
 * passes it back. The first row gets a blue background with white date and status text; all other
 * rows are gray. A record's note is hidden when empty, and only the part of its time between the
 * first space and the last colon is shown.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
	/**
	 * Records in display order. setItems swaps the list but does not notify the list view, so
	 * callers refresh afterwards.
	 */
	private List<LogisticRecord> items;	
	private LayoutInflater inflater;	
	private WeShopLogisticView view;
	private BaseActivity activity;
	
	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List<LogisticRecord> items) {
		super();
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}

	// Replaces the records shown by this adapter
	public final void setItems(List<LogisticRecord> items){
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		LogisticViewHolder holder = null;
		View view = convertView;
		// A recycled view without a tag has no holder, so it is inflated again like a new row.
		if (view == null || view.getTag() == null) {
			holder = new LogisticViewHolder(this.view);
			view = inflater.inflate(R.layout.lv_logistic_record, null);
			holder.noteText = (TextView) view.findViewById(R.id.note_txt);
			holder.dateText = (TextView) view.findViewById(R.id.date_txt);
			holder.statusText = (TextView) view.findViewById(R.id.status_txt);
			holder.rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
			view.setTag(holder);
		}
		else {
			holder = (LogisticViewHolder) view.getTag();
		}
		
		// Colors are set for every position because a reused row may still carry the other style.
		if(position==0){		
			holder.rootLayout.setBackgroundResource(R.drawable.logistic_blue);
			holder.dateText.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.statusText.setTextColor(this.view.getResources().getColor(android.R.color.white));
		}
		else{		
			holder.rootLayout.setBackgroundResource(R.drawable.logistic_gray);			
			holder.dateText.setTextColor(Color.parseColor("#444649"));
			holder.statusText.setTextColor(Color.parseColor("#444649"));
		}
		LogisticRecord record = items.get(position);
		// An empty note hides the note view; otherwise it is made visible again, since a reused
		// row may have had it hidden.
		if(record.note.equals("")){
			holder.noteText.setVisibility(View.GONE);			
		}
		else{
			holder.noteText.setVisibility(View.VISIBLE);
			holder.noteText.setText(record.note);			
		}
		// Takes the text after the first space up to the last colon, so a time ending in '
		// 14:25:30' shows '14:25'.
		holder.dateText.setText(record.time.substring(record.time.indexOf(" ")+1, record.time.lastIndexOf(":")));
		holder.statusText.setText(record.status);
		return view;
	}
}
