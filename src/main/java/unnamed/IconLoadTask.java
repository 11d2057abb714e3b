/*
 * Loads an icon bitmap in the background and shows it on the UI thread. The image is read from a
 * private cache file named after the md5 of its URL if that file exists; otherwise it is
 * downloaded, scaled and written to that file. After loading, the image view gets the bitmap and,
 * when the activity's link type is 0, a click listener. The activity's load latch is counted down
 * whether or not a bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client161788.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 用于加载并缓存图标的异步任务类
 */
public final class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;

	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	/**
	 * Any exception is printed and swallowed, so a failure before scaling returns null.
	 */
	private Bitmap loadIcon(String... imgUrl) {
		Bitmap bitmap = null;
		try {
			String url = imgUrl[0];
			String cacheIconFile = "ZHUI_ICONCACHE_" + DisplayUtil.md5(url)
					+ ".png";

			if (this.activity.getFileStreamPath(cacheIconFile).exists()) // 如果存在缓存
			{
				bitmap = BitmapFactory.decodeFile(this.activity
						.getFileStreamPath(cacheIconFile).getAbsolutePath()); // 从文件中获取图标
			} else {
				Bitmap defaultBitmap = HttpClient.loadBitmap(context, url);

				int imgHeight = defaultBitmap.getHeight();
				int imgWidth = defaultBitmap.getWidth();
				// 缩放到屏幕宽度的 60%
				int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int newHeight = imgHeight * newWidth / imgWidth;

				bitmap = Bitmap.createScaledBitmap(defaultBitmap, newWidth,
						newHeight, true);
				defaultBitmap.recycle();

				FileOutputStream outputStream = this.activity
						.openFileOutput(cacheIconFile, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90,
						outputStream);
				outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final Bitmap doInBackground(String[] params) {
		return loadIcon(params);
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			if (activity.advInfo.linkType == 0) {
				this.imageView.setOnClickListener(new IconClickListener(
						IconLoadTask.this));
			}
			HtmlModeActivity.setLoaded(activity, true);
		}

		HtmlModeActivity.getLoadLatch().countDown();
	}
}
