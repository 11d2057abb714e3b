/*
 * Works on one entry of the evaluation view's PicListAdapter. The constructor resets the entry's
 * progress and hides its delete icon. upload builds and sends a single multipart JPEG in the
 * background, and onPostExecute records the result and sets the entry to 100, which hides its
 * progress mask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

/**
 * Uploads one selected picture and keeps its result in the view's results, by the picture's id.
 * position indexes the adapter's list.
 */
public final class PicUploadTask extends AsyncTask {
    /**
     * Assigned only when the upload call returns, so it stays null after a failure.
     */
    private UploadResult result;
    final WeShopEvaluationView view;
    int position;

    protected final Object doInBackground(Object[] params) {
        return this.upload();
    }

    protected final void onPostExecute(Object result) {
        UploadResult uploadResult = (UploadResult) result;
        // A failed upload (null) stays unfinished, as EvaluationResetRunnable left it.
        if (uploadResult == null) {
            return;
        }

        // Keyed by the picture's id, the same key SubmitClickListener uses to find this result.
        WeShopEvaluationView.getUploadResults(this.view).put(WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).id, uploadResult);
        WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).progress = 100;
        WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
    }

    public PicUploadTask(WeShopEvaluationView view, int position) {
        this.view = view;
        this.position = position;
        // This calls notifyDataSetChanged, so the task must be built on the UI thread, as
        // PicsResultHandler does.
        WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).showDelete = 0;
        WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).progress = 0;
        WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
    }

    private UploadResult upload() {
        try {
            byte[] data = null;

            // Only type 1 entries are read from disk and compressed; for other types null is
            // passed as the file's data.
            if (WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).type == 1) {
                Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView.getPicPath(this.view, WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).id));
                data = DisplayUtil.compressBitmap(bitmap, false);
            }

            MultipartFile[] files = new MultipartFile[1];
            // The part is always named Camera.jpg with type image/jpeg; the picture id, as text,
            // is the third argument.
            files[0] = new MultipartFile("Camera.jpg", data, "" + WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position).id, "image/jpeg");
            String url = "http://www.picserver.example/api/PicUpload." + ApiUrlHelper.extension;
            String urlParam = "itemId=0&picType=2" + ApiUrlHelper.getCommonParams(WeShopEvaluationView.getActivity(this.view));
            this.result = new UploadResult(HttpClient.upload(WeShopEvaluationView.getActivity(this.view), url, urlParam, files, WeShopEvaluationView.getHandler(this.view), WeShopEvaluationView.getPicAdapter(this.view), WeShopEvaluationView.getPicAdapter(this.view).getPic(this.position)));
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure, a reset runnable is posted and null is returned, which onPostExecute
            // leaves out of the results.
            WeShopEvaluationView.getHandler(this.view).post(new EvaluationResetRunnable(this));
        }

        return this.result;
    }
}
