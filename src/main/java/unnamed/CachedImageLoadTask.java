/*
 * Loads one image for an ImageView in the background and puts it on the view when done. The image
 * can come from the network through a private file cache, from media store thumbnails, or from a
 * local file. ImageLoader owns the shared bitmap cache, the queue of pending tasks and the
 * context. Each successful task caches its bitmap, except for media store type 4, and then starts
 * queued tasks that have not begun. A failed load shows a placeholder drawable instead. The view
 * is held weakly and gets the bitmap only if it is still bound to this task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.RoundImageView;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

final class CachedImageLoadTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        return decodeBitmap(params);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        // A cancelled task drops its result and takes the failure branch below.
        if (isCancelled())
            bitmap = null;
        if (bitmap != null)
        {
            // Other types are cached under the url field. For type 1, decodeBitmap has already
            // replaced that field with the resolved cache path, so the path is the key.
            if (loadType != 4)
            {
                synchronized (owner.cache)
                {
                    owner.cache.put(url, bitmap);
                }
            }
            // Starts queued tasks that have not run yet. If any one fails to start, the loop stops
            // and the remaining entries stay queued. A started entry is removed and the index
            // steps back, so the entry after it is not skipped.
            for (int i = 0; i < owner.pendingTasks.size(); i++)
            {
                PendingImageTask pendingimagetask = (PendingImageTask)owner.pendingTasks.get(i);
                try
                {
                    // Only tasks that are still PENDING are executed, because calling execute on
                    // an AsyncTask that has already run throws IllegalStateException.
                    if (pendingimagetask.task.getStatus() != AsyncTask.Status.RUNNING && pendingimagetask.task.getStatus() != AsyncTask.Status.FINISHED)
                    {
                        // The arguments follow the order decodeBitmap reads them: context, url,
                        // key, width, height, load type.
                        pendingimagetask.task.execute(new Object[] {
                            pendingimagetask.context, pendingimagetask.url, pendingimagetask.key, Integer.valueOf(pendingimagetask.width), Integer.valueOf(pendingimagetask.height), Integer.valueOf(pendingimagetask.loadType)
                        });
                        owner.pendingTasks.remove(i--);
                    }
                }
                catch (RejectedExecutionException rejectedexecutionexception)
                {
                    rejectedexecutionexception.printStackTrace();
                    break;
                }
                catch (IllegalStateException illegalstateexception)
                {
                    illegalstateexception.printStackTrace();
                    break;
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    break;
                }
            }

        } else
        {
            ApiClient.logDebug("ImageDownload ERROR", "bitmap = null");
            ApiClient.logDebug("ImageDownload ERROR", "bitmapURL =" + url);
            try
            {
                // The placeholder is taken from the owner's context. If decoding it runs out of
                // memory, bitmap stays null and the view is given null.
                bitmap = ((BitmapDrawable)owner.context.getResources().getDrawable(R.drawable.image_state_unload)).getBitmap();
            }
            catch (OutOfMemoryError outofmemoryerror) { }
        }
        if (viewRef != null)
        {
            ImageView view = (ImageView)viewRef.get();
            // The bitmap is applied only when getBoundTask returns this task for the view, so an
            // older request cannot overwrite a newer one.
            if (this == ImageLoader.getBoundTask(view))
                view.setImageBitmap(bitmap);
        }
    }

    public CachedImageLoadTask(ImageLoader imageloader, ImageView view)
    {
        super();
        owner = imageloader;
        viewRef = new WeakReference(view);
    }

    /**
     * params holds context, url, key, width, height and load type, in that order. Returns null on
     * any failure.
     */
    private Bitmap decodeBitmap(Object params[])
    {
        // RGB_565 takes two bytes per pixel instead of four, which halves the decoded memory.
        // These options are shared by the thumbnail decode and the decodes of the downloaded file.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Context context = (Context)params[0];
        url = (String)params[1];
        String key = (String)params[2];
        if (params.length > 2)
            ((Integer)params[3]).intValue();
        if (params.length > 3)
            ((Integer)params[4]).intValue();
        loadType = ((Integer)params[5]).intValue();
        // A URL without the fixed host string is switched to type 2 (download, then decode at full
        // size) when its type is below 4. Types 0 to 3 are affected, so type 1 then skips the
        // cache path step, while types 4 to 6 keep their own paths.
        if (url.indexOf("img.appmaker.example") < 0 && loadType < 4)
            loadType = 2;
        // An empty URL yields null, which onPostExecute turns into the placeholder.
        if (url.equals(""))
            return null;
        if (loadType == 1)
            url = ApiClient.resolveCachePath(context, url, key);
        String fileName;
        Bitmap bitmap;
        try
        {
            switch (loadType)
            {
            case 4:
            case 5:
                // Types 4 and 5 treat the URL as a media store image id. A value that is not
                // numeric makes parseLong throw, and the generic catch below returns null.
                return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url), MediaStore.Images.Thumbnails.MINI_KIND, options);

            case 6:
                // Type 6 decodes a file path as it is, without the shared options, so it keeps
                // full size and the default config.
                return BitmapFactory.decodeFile(url);

            default:
                // The file name comes from DisplayUtil.md5 of the URL behind a fixed prefix.
                // openFileOutput in MODE_PRIVATE truncates any earlier file with that name.
                fileName = "ZHUI_ICONCACHE_" + DisplayUtil.md5(url);
                if (context == null)
                {
                    ApiClient.logDebug("ImageDownload ERROR", "UrlMD5FileName = " + fileName);
                    ApiClient.logDebug("ImageDownload ERROR", "context = null");
                }
                FileOutputStream fileoutputstream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                try
                {
                    HttpClient.download(context, url, fileoutputstream);
                }
                catch (Exception exception)
                {
                    // retry the download up to three times, dropping the cache file if all fail
                    boolean downloaded = false;
                    for (int retry = 0; retry < 3; retry++)
                    {
                        try
                        {
                            ApiClient.logDebug("ImageDownload ERROR", "retry");
                            ApiClient.logDebug("ImageDownload ERROR", "retry imageUrl = " + url);
                            // Each try writes the file anew, so a failed try leaves no partial data.
                            fileoutputstream.close();
                            fileoutputstream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                            HttpClient.download(context, url, fileoutputstream);
                            downloaded = true;
                            break;
                        }
                        catch (Exception retryexception) { }
                    }
                    // If all three retries fail, the file is deleted. The close below still runs,
                    // and the later decode finds no file and gives null.
                    if (!downloaded)
                    {
                        context.deleteFile(fileName);
                    }
                }
                fileoutputstream.close();
                // Type 2 decodes the cached file at full resolution. Every other type that reaches
                // this branch goes on to the downscaling pass.
                if (loadType == 2)
                    return BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);
                // read only the bounds first to pick a sample size
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call fills only outWidth and outHeight and
                // returns null. So bitmap is null in every fallback below.
                bitmap = BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);
                break;
            }
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            return null;
        }
        catch (Exception exception)
        {
            ApiClient.logDebug("ImageDownload ERROR", "imageUrl = " + url);
            exception.printStackTrace();
            return null;
        }
        try
        {
            try
            {
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int widthRatio = outWidth / 200;
                int heightRatio = outHeight / 200;
                // The sample size is the larger of the two ratios to 200 pixels, rounded down. A
                // 1000 x 600 image gives 5 and 3, so inSampleSize is 5. An image under 400 pixels
                // on both sides gives 0 or 1, which BitmapFactory treats as no scaling.
                options.inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
                options.inJustDecodeBounds = false;
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                return bitmap;
            }
            try
            {
                return BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                return bitmap;
            }
        }
        catch (Exception exception)
        {
            ApiClient.logDebug("ImageDownload ERROR", "imageUrl = " + url);
            exception.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Set by decodeBitmap on the background thread, then read by onPostExecute as the cache key
     * and in the error logs.
     */
    String url;
    /**
     * Taken from params[5] and possibly changed to 2 in decodeBitmap. onPostExecute reads it to
     * skip caching for type 4.
     */
    private int loadType;
    private ImageLoader owner;
    private final WeakReference viewRef;
}
