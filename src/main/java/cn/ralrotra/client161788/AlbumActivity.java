/*
 * Hosts the album screen inside the BaseActivity dispatcher container, where an AlbumView built
 * for this activity supplies the content. Static getters and setters give helpers access to the
 * private gallery, adapter, caption view, path array and touch start coordinates. Each setter
 * returns the value it stored. Touch events on the dispatcher go to an ApiClient handler.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.AlbumAdapter;
import unnamed.AlbumView;

public class AlbumActivity extends BaseActivity {

	private Gallery gallery;
	private AlbumAdapter adapter;
	private TextView captionView;
	private String[] albumPaths;
	/**
	 * Touch start position, stored and read only through the static accessors below.
	 */
	private float startX, startY;

	public static float getStartX(AlbumActivity activity) {
		return activity.startX;
	}

	public static float setStartX(AlbumActivity activity, float startX) {
		activity.startX = startX;
		return startX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setCaptionView(AlbumActivity activity, TextView captionView) {
		activity.captionView = captionView;
		return captionView;
	}

	public static String[] setAlbumPaths(AlbumActivity activity, String[] albumPaths) {
		activity.albumPaths = albumPaths;
		return albumPaths;
	}

	public static float getStartY(AlbumActivity activity) {
		return activity.startY;
	}

	public static float setStartY(AlbumActivity activity, float startY) {
		activity.startY = startY;
		return startY;
	}

	public static String[] getAlbumPaths(AlbumActivity activity) {
		return activity.albumPaths;
	}

	public static TextView getCaptionView(AlbumActivity activity) {
		return activity.captionView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup, whether from the superclass or from building the view,
		// closes the activity instead of leaving a half-built screen.
		try {
			super.onCreate(savedInstanceState);
			dispatcher.removeAllViews();
			dispatcher.addView(new AlbumView(this,this));
			dispatcher.setOndispatchTouchEvent(new ApiClient(this));
		} catch (Exception e) {
			finish();
		}
	}

	/** Shows the album's pictures; they came with the intent, so there is nothing to fetch. */
	public void loadData(String url, ArrayList params) {
		// Only refreshes the adapter and ignores the url and params arguments. The adapter must
		// have been stored through setAdapter first, or the call fails on null.
		adapter.notifyDataSetChanged();
	}



}
