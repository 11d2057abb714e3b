/*
 * Adapter that gives a grid one square image cell for each entry in the grid view's item list. It
 * reuses a cell when the grid supplies one. Each bind loads the item's image at the grid's item
 * size and attaches a click listener that reloads the grid with the item's action parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.MyGridImageView;
import cn.ralrotra.client161788.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
	
	private BaseActivity activity;
	ArrayList items;
	final CListGridView gridView;
	
	public GridImageAdapter(CListGridView listGridView, BaseActivity activity) {
		gridView = listGridView;
		items = CListGridView.getItems(gridView);
		this.activity = activity;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView image = null;
		if (convertView == null) {
			GridItem ga = (GridItem)items.get(position);
            if (ga == null) return null;
            image = new MyGridImageView(activity,true);
            // Width and height both use the grid's item size, so every cell is square.
            image.setLayoutParams(new AbsListView.LayoutParams(
            		CListGridView.getItemSize(gridView), 
            		CListGridView.getItemSize(gridView)));
            image.setAdjustViewBounds(false);
            image.setScaleType(ImageView.ScaleType.CENTER);
        } else {
        	image = (MyGridImageView)convertView;
        }
		
		
		GridItem gridItem = (GridItem)items.get(position);
		// The image is loaded again on every bind, so a reused cell shows the current item's
		// picture and not the previous one.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(
				activity,
                gridItem.imageUrl,
                CListGridView.getItemSize(gridView), CListGridView.getItemSize(gridView)
			), image, activity.defaultImage, CListGridView.getItemSize(gridView), 0, null, 0);
		
		image.setClickable(true);
		// A new listener is made on each bind, so a click stays tied to the item now shown in the
		// cell.
		image.setOnClickListener(new GridItemClickListener(this, gridItem));
		
		return image;
	}
}
