/*
 * Opens ImageViewDialogActivity when an image in an action view is clicked. The action item's
 * sourceId is passed as the SourceID extra, and the activity starts from the ActionView's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.ImageViewDialogActivity;
import cn.ralrotra.client161788.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {

    private ActionView view;

    private ActionInfo item;

    public ImageViewClickListener(ActionView view, ActionInfo item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent imageDlg = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
        imageDlg.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.view).startActivity(imageDlg);
    }
}
