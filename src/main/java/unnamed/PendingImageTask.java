package unnamed;

import android.content.Context;

/** A load that waits until a running one finishes. */
final class PendingImageTask {
    CachedImageLoadTask task;
    Context context;
    String url;
    String key;
    int width;
    int height;
    int loadType;
}
