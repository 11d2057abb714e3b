/*
 * Builds the album screen. It inflates the album layout into itself and reads the "piclist" string
 * array from the activity's intent. It stores the gallery, caption view and adapter on the
 * activity through its static setters. It then binds the adapter and the selection listener to the
 * gallery and calls loadData.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.AlbumActivity;
import cn.ralrotra.client161788.R;

public final class AlbumView extends RelativeLayout {	
	final AlbumActivity albumActivity;
	
	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		albumActivity = activity;
		
		inflate(context, R.layout.album, this);
		
		// 从Intent中提取参数
		AlbumActivity.setAlbumPaths(activity, 
				activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.albumGallery));
		AlbumActivity.setCaptionView(activity, (TextView) findViewById(R.id.picTitle));
		// The caption starts at "1/N" before any selection callback fires.
		AlbumActivity.getCaptionView(activity).setText("1/" + AlbumActivity.getAlbumPaths(activity).length);
		AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, activity, AlbumActivity.getAlbumPaths(activity)));

		// 绑定数据源
		AlbumActivity.getGallery(activity).setSpacing(-1);
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumItemSelectedListener(this, activity));
		
		// 装载数据
		activity.loadData(null, null);
	}
}
