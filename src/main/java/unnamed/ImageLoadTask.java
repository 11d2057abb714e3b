/*
 * Fetches a bitmap through HttpClient.loadBitmap off the UI thread. Back on the UI thread, it sets
 * the bitmap as the target view's background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads an image in the background and makes it the background of a view. */
public final class ImageLoadTask extends AsyncTask {

    private Activity activity;
    private View target;
    private String url;

    public ImageLoadTask(Activity activity, View target, String url) {
        this.activity = activity;
        this.target = target;
        this.url = url;
    }

    protected Object doInBackground(Object aobj[]) {
        try {
            return HttpClient.loadBitmap(this.activity, this.url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(Object obj) {
        if (obj != null) {
            // Builds the drawable with the activity's resources. When the load failed, the view
            // keeps its old background.
            this.target.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), (Bitmap) obj));
        }
    }
}
