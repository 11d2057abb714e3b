package unnamed;

import android.media.MediaPlayer;

import cn.ralrotra.client161788.MediaPlayerActivity;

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
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(8);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(0);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mediaPlayer.start();
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(2130837868);
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new MediaProgressTicker(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
