/*
 * Updates the time label and the seek bar once per tick, and only while the player is playing.
 */
package unnamed;

import cn.ralrotra.client161788.MediaPlayerActivity;

final class MediaProgressUpdater
        implements Runnable {
    private MediaProgressTicker ticker;

    MediaProgressUpdater(MediaProgressTicker mediaprogressticker) {
        ticker = mediaprogressticker;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getPlayer(ticker.listener.activity).isPlaying()) {
            float f = MediaPlayerActivity.getPlayer(ticker.listener.activity).getCurrentPosition();
            int mediaDuration = MediaPlayerActivity.getPlayer(ticker.listener.activity).getDuration();
            // The label reads "current / duration", and both values are formatted by
            // MediaPlayerActivity.formatTime.
            MediaPlayerActivity.getTimeText(ticker.listener.activity).setText((new StringBuilder(String
                    .valueOf(MediaPlayerActivity.formatTime((int) f)))).append(" / ").append
                    (MediaPlayerActivity.formatTime(mediaDuration)).toString());
            // Progress is position over duration, scaled to the bar's max. For example, 30000 of
            // 120000 ms with max 100 gives 25. f is a float so the fraction is kept.
            MediaPlayerActivity.getSeekBar(ticker.listener.activity).setProgress((int) (f / mediaDuration * MediaPlayerActivity.getSeekBar(ticker.listener.activity).getMax()));
        }
    }
}
