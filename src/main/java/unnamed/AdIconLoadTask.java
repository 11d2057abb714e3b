/*
 * Loads the ad icon in the background and shows it when done. The icon comes from a private file
 * named after the URL's MD5, or else from the network. The load latch is counted down whether or
 * not a bitmap came back, so a failed load does not hold up whatever waits on the latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client161788.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdIconLoadTask extends AsyncTask {
	final PhoneGap activity;
	private Context context;
	private ImageView iconView;
	ArrayList actionItems;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadIcon((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bmp = (Bitmap) result;
		if (bmp != null) {
			iconView.setImageBitmap(bmp);
			// Taps run the ad's action only in show mode 0; in other modes the image is shown
			// alone.
			if (activity.advInfo.showMode == 0)
				iconView.setOnClickListener(new AdIconClickListener(this));
			PhoneGap.setAdImageLoaded(activity, true);
		}
		PhoneGap.getAdLoadLatch().countDown();
	}

	public AdIconLoadTask(PhoneGap phoneGap, Context context, ImageView iconView,
			ArrayList actionItems) {
		super();
		activity = phoneGap;
		this.context = context;
		this.iconView = iconView;
		this.actionItems = actionItems;
	}

	private Bitmap loadIcon(String... urls) {
		Bitmap bitmap = null;

		try {
			String url = urls[0];
			String cacheFilename = new StringBuilder(
					"ZHUI_ICONCACHE_")
					.append(DisplayUtil.md5(url)).append(".png").toString();
			if (activity.getFileStreamPath(cacheFilename).exists()) {
				bitmap = BitmapFactory.decodeFile(activity
						.getFileStreamPath(cacheFilename).getAbsolutePath());
			} else {
				Bitmap source = HttpClient.loadBitmap(context, url);
				int height = source.getHeight();
				int width = source.getWidth();
				// The icon is scaled to 60% of the display width and keeps its aspect ratio: on a
				// 1080-pixel display, a 400×200 image becomes 648×324.
				int screenWidth = activity.getWindowManager()
						.getDefaultDisplay().getWidth()
						* 60 / 100;
				int screenHeight = screenWidth * height / width;

				bitmap = Bitmap.createScaledBitmap(source, screenWidth,
						screenHeight, true);
				source.recycle();
				// cache the scaled icon for the next start
				FileOutputStream stream = activity.openFileOutput(cacheFilename, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
