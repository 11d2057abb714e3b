/*
 * Seek bar handler that moves playback to the position the user drags to; the start and stop
 * tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client161788.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            // Only user changes cause a seek. The bar fraction becomes milliseconds: for example,
            // 50 of max 100 on a 200000 ms track seeks to 100000.
            MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(progress * 1.0D / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }
}
