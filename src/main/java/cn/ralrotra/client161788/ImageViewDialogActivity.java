/*
 * Shows one image, identified by the SourceID extra, with a placeholder while it loads. The image
 * is requested and scaled to a box four fifths of the display's width and height. A touch that
 * reaches the activity closes it, and the close button is wired to OpenImageViewerListener. Like
 * the other screens, it registers with activityManager and runs an analytics session between
 * resume and pause.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageViewerListener;

public class ImageViewDialogActivity extends Activity {

	private ImageView imageView;
	private ImageButton closeButton;
	private String sourceId;
	private ImageLoader imageLoader;
	private Bitmap placeholderBitmap;
	private int targetWidth, targetHeight;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.track(this);
		if(this.getString(R.string.analytics_target).equals("2"))
			ApiClient.initStats(this);
		setContentView(R.layout.imageviewdialog);
		imageLoader = new ImageLoader(this);
		// The image_state_unload drawable is converted to a Bitmap once per creation and shown
		// until the real image arrives.
		placeholderBitmap = DisplayUtil
				.toBitmap(DisplayUtil.fromDrawable(getResources().getDrawable(
						R.drawable.image_state_unload)));
		sourceId = getIntent().getStringExtra("SourceID");
		imageView = (ImageView) findViewById(R.id.viewimage);
		closeButton = (ImageButton) findViewById(R.id.close_imageviewer);

		// Integer arithmetic: a 720 by 1280 display gives 576 by 1024. The same size goes into the
		// image URL and to the loader.
		targetWidth = getWindowManager().getDefaultDisplay().getWidth()*4/5;
		targetHeight = getWindowManager().getDefaultDisplay().getHeight()*4/5;
		imageLoader.loadImage(
				this,
				ApiClient.buildImageUrl(this, sourceId, targetWidth,targetHeight),
		        imageView, placeholderBitmap, targetWidth, targetHeight, null, 0);
		closeButton.setOnClickListener(new OpenImageViewerListener(this));
	}
	protected void onResume() {
		super.onResume();
		if(this.getString(R.string.analytics_target).equals("1"))
		{
	    	NdAnalytics.onStartSession(this);
		}else if(this.getString(R.string.analytics_target).equals("2"))
		{
			ApiClient.startStatSession(this);
		}
	}
	protected void onPause() {
		super.onPause();
		if(this.getString(R.string.analytics_target).equals("1"))
		{
			NdAnalytics.onStopSession(this);		
		}else if(this.getString(R.string.analytics_target).equals("2"))
		{
			ApiClient.stopStatSession(this);
		}
	}
	/**
	 * Only touches that no child view consumed reach here. Each one closes the dialog and is still
	 * passed to the superclass.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}
	/**
	 * Static accessor for the id read from the intent in onCreate; it is null if the extra was
	 * absent.
	 */
	public static String getSourceId(ImageViewDialogActivity ivda)
	{
		return ivda.sourceId;
	}
}
