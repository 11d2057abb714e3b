package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images in image views: from memory when it has them, else through an CachedImageLoadTask,
 * queued when too many loads run at once.
 */
public class ImageLoader {

    private static final int MAX_RUNNING = 5;

    private static final Map tasks = new WeakHashMap();

    Context context;
    final Map cache = new HashMap();
    final List pendingTasks = new ArrayList();
    /** The loads this loader started, to count the running ones. */
    private final List started = new ArrayList();

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** The task now bound to the view, so that an older load does not overwrite a newer one. */
    static CachedImageLoadTask getBoundTask(ImageView view) {
        synchronized (tasks) {
            return (CachedImageLoadTask) tasks.get(view);
        }
    }

    public void loadImage(Context context, String url, ImageView view, int width, int height, Object callback, int loadType) {
        loadImage(context, url, view, null, width, height, callback, loadType);
    }

    /** placeholder: a Bitmap to show while loading; anything else shows none. */
    public void loadImage(Context context, String url, ImageView view, Object placeholder, int width, int height, Object callback, int loadType) {
        if (url == null || view == null) {
            return;
        }
        Bitmap bitmap;
        synchronized (this.cache) {
            bitmap = (Bitmap) this.cache.get(url);
        }
        if (bitmap != null) {
            synchronized (tasks) {
                tasks.remove(view);
            }
            view.setImageBitmap(bitmap);
            return;
        }
        if (placeholder instanceof Bitmap) {
            view.setImageBitmap((Bitmap) placeholder);
        }
        CachedImageLoadTask task = new CachedImageLoadTask(this, view);
        synchronized (tasks) {
            tasks.put(view, task);
        }
        int running = 0;
        for (int i = this.started.size() - 1; i >= 0; i--) {
            if (((AsyncTask) this.started.get(i)).getStatus() == AsyncTask.Status.FINISHED) {
                this.started.remove(i);
            } else {
                running++;
            }
        }
        this.started.add(task);
        if (running >= MAX_RUNNING) {
            PendingImageTask pending = new PendingImageTask();
            pending.task = task;
            pending.context = context;
            pending.url = url;
            pending.key = url;
            pending.width = width;
            pending.height = height;
            pending.loadType = loadType;
            this.pendingTasks.add(pending);
            return;
        }
        task.execute(context, url, url, width, height, loadType);
    }
}
