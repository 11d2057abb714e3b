/*
 * Supplies AlbumActivity's gallery with one ImageView per image path, each sized to the activity's
 * screen width and height. A row view is inflated once, and its ImageView is cached as the view
 * tag, so recycled views skip findViewById. An empty path shows the activity's default bitmap at
 * once. Any other path becomes a URL from ApiClient, and the activity's imageLoader loads it
 * asynchronously, with the default bitmap as placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client161788.AlbumActivity;
import cn.ralrotra.client161788.R;

public final class AlbumAdapter extends BaseAdapter {
    private AlbumActivity activity;
    
    private Context context;
    private String[] paths;
    private LayoutInflater inflater;
    /**
     * A scratch field reused by every getView call; it only ever holds the view for the position
     * currently being bound.
     */
    private ImageView imageView;

    public AlbumAdapter(AlbumActivity activity, Context c, String[] paths) {
    	super();
        this.activity = activity;
        this.context = c;
        this.paths = paths;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return paths.length;
    }

    public Object getItem(int position) {
        return paths;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {    	
    	String path = paths[position];

    	// A recycled view is reused only if it carries the cached ImageView tag; otherwise a fresh
    	// row is inflated and tagged.
    	if (convertView != null && convertView.getTag() != null) {
        	imageView = (ImageView)convertView.getTag();
    	} else {
    		convertView = inflater.inflate(R.layout.albumimage, null);
    		imageView = (ImageView)convertView.findViewById(R.id.image);
    		convertView.setTag(imageView);
    	}

		// 宽度和高度
		imageView.getLayoutParams().width = activity.screenWidth;
		imageView.getLayoutParams().height = activity.screenHeight;

		// An empty path shows the placeholder.
		if (path.equals("")) {
			imageView.setImageBitmap(activity.defaultImage);
			return convertView;
		}
		
		String picUrl = ApiClient.buildImageUrl(context, path, activity.screenWidth, activity.screenHeight);
		
		activity.imageLoader.loadImage(context, picUrl, imageView, activity.defaultImage, activity.screenWidth, activity.screenHeight, null, 0);
  	
    	return convertView;
    }
}
