/*
 * Click handler that closes the media player activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.MediaPlayerActivity;

public final class MediaCloseListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;

    public MediaCloseListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
