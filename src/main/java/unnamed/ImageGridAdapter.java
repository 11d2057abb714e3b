/*
 * Supplies the grid of actions in the image viewer, with one inflated cell for each ActionItem in
 * the list it was given. Cells are recycled through a GridItemHolder stored as the view's tag. The
 * item's type chooses each cell's icon, label and click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.ImageViewerActivity;
import cn.ralrotra.client161788.R;

import java.util.ArrayList;

/**
 * 定义了图片浏览界面的表格视图适配器
 */
public final class ImageGridAdapter extends BaseAdapter
{
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImageGridAdapter(ImageViewerActivity activity, Context context, ArrayList it)
	{
		this.activity = activity;
		this.context = context;
		this.items = it;
		this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		GridItemHolder holder;
		// A recycled view is reused only when its tag is a GridItemHolder; otherwise a fresh cell
		// is inflated and its image and title views are looked up once.
		if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof GridItemHolder)))
			holder = (GridItemHolder)view.getTag();
		else
		{
			holder = new GridItemHolder(this);
			view = this.inflater.inflate(R.layout.imageviewer_menu_item, null);
			
			holder.image = ((ImageView)view.findViewById(R.id.menu_icon));
			holder.title = ((TextView)view.findViewById(R.id.name));
			view.setTag(holder);
		}
		ActionItem actionitem = (ActionItem)this.items.get(position);
		// Type 100 gets the home icon and opens the main screen, and type 105 gets the save icon
		// and saves the current image. Any other type leaves the cell's icon, label and listener
		// as they are.
		switch (actionitem.type)
		{
		case 100:
			holder.image.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.menu_home));
			holder.title.setText(this.activity.getResources().getString(R.string.menu_home));
			view.setOnClickListener(new OpenMainListener(this));
			break;
		case 105:
			holder.image.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_save));
			holder.title.setText(this.activity.getResources().getString(R.string.menu_save_image));
			view.setOnClickListener(new SaveImageClickListener(this));
			break;
		default:
			break;
		}
		
		return view;
	}
}
