/*
 * Downloads the image in the background, writes it as a JPEG into the public Pictures directory,
 * and shows a long toast on the UI thread with either the saved path or a failure. The url comes
 * from the constructor; the params passed to execute are not read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.ralrotra.client161788.ImageViewerActivity;
import cn.ralrotra.client161788.R;

import java.io.File;
import java.io.FileOutputStream;

/** Downloads the viewer's image into the device's Pictures folder and tells where it went. */
public final class ImageSaveTask extends AsyncTask<String, Void, String> {

    private ImageViewerActivity activity;
    private String imageUrl;

    public ImageSaveTask(ImageViewerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            Bitmap bitmap = HttpClient.loadBitmap(activity, imageUrl);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The result of mkdirs is not checked. If the folder cannot be made, opening the file
            // throws and the task reports failure.
            dir.mkdirs();
            // The file is named by DisplayUtil.md5 of the url, so saving the same url again writes
            // to the same file.
            File file = new File(dir, DisplayUtil.md5(imageUrl) + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Any image is re-encoded as JPEG at quality 90. If loadBitmap gave null, compress
            // throws and the catch reports failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            // The image_saved string takes the saved path as its format argument.
            Toast.makeText(activity, activity.getString(R.string.image_saved, path), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.image_save_failed, Toast.LENGTH_LONG).show();
        }
    }
}
