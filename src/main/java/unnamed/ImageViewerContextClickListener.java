/*
 * Dialog button handler that opens ImageViewerActivity with the stored id as the SourceID extra.
 * It builds and starts the intent from a plain Context instead of an Activity. It ignores the
 * clicked button index, so every button it is attached to does the same.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.ImageViewerActivity;

final class ImageViewerContextClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("SourceID", sourceId);
        context.startActivity(intent);
    }

    ImageViewerContextClickListener(Context context, String sourceId)
    {
        super();
        this.context = context;
        this.sourceId = sourceId;
    }

    private Context context;
    private String sourceId;
}
