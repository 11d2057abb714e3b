/*
 * Reacts to gallery selection: the dispatcher's touch handling is enabled only on the first image,
 * and the caption shows the 1-based position over the total count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.AlbumActivity;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private AlbumView albumView;
	
	AlbumItemSelectedListener(AlbumView albumView, AlbumActivity activity) {
		this.albumView = albumView;
	}
	
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		if (position == 0) {
			albumView.albumActivity.dispatcher.setTouchable(true);
		} else {
			albumView.albumActivity.dispatcher.setTouchable(false);
		}

		// For example, position 2 with 5 paths shows "3/5".
		AlbumActivity.getCaptionView(albumView.albumActivity).setText((position + 1) + "/" + AlbumActivity.getAlbumPaths(albumView.albumActivity).length);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
