/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.ShareActivity;

public final class ShareNoopListener implements DialogInterface.OnClickListener {
    public ShareNoopListener(ShareActivity shareactivity) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {

    }
}
