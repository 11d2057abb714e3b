/*
 * Toggles playback on the media player activity's player and swaps the button image to match.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.MediaPlayerActivity;
import cn.ralrotra.client161788.R;

public final class MediaPlayPauseListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;

    public MediaPlayPauseListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
        {
            // The button shows the action the next click will take: the play image while paused
            // and the pause image while playing.
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
            MediaPlayerActivity.getPlayer(this.activity).pause();
        }
        else
        {
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
            MediaPlayerActivity.getPlayer(this.activity).start();
        }
    }
}
