/*
 * Inflates the same module_frameimage layout as FrameImageLayout and keeps the FrameImageView
 * found in it in the public frame field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.FrameImageView;
import cn.ralrotra.client161788.component.ModulePageLayout;

public final class FrameImageLayoutAlt extends LinearLayout {
    public FrameImageView frame;

    public FrameImageLayoutAlt(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        inflate(context, R.layout.module_frameimage, this);
        this.frame = (FrameImageView) findViewById(R.id.module_frameimage_frame);
    }
}
