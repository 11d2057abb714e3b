/*
 * Called when the media player is ready. It hides the loading view, shows the time text, sets the
 * title and starts playback. It shows the pause image and schedules a MediaProgressTicker on the
 * activity's scheduler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client161788.MediaPlayerActivity;
import cn.ralrotra.client161788.R;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mediaPlayer.start();
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
        // The first tick comes one second after playback starts, and further ticks follow every
        // second.
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new MediaProgressTicker(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
