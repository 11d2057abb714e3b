/*
 * Runs on the scheduler thread and forwards each tick to the activity's handler as a
 * MediaProgressUpdater, so the views are changed on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client161788.MediaPlayerActivity;

final class MediaProgressTicker implements Runnable {
    final MediaPreparedListener listener;

    MediaProgressTicker(MediaPreparedListener mediapreparedlistener) {
        listener = mediapreparedlistener;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(listener.activity).post(new MediaProgressUpdater(this));
    }
}
