/*
 * Dialog button handler that opens ImageViewerActivity from the stored activity and passes the
 * stored id as the SourceID extra. It ignores the clicked button index, so any button it is
 * attached to behaves the same.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.ImageViewerActivity;

final class ImageViewerActivityClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", sourceId);
        activity.startActivity(intent);
    }

    ImageViewerActivityClickListener(Activity activity1, String s)
    {
        super();
        activity = activity1;
        sourceId = s;
    }

    private Activity activity;
    private String sourceId;
}
