package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

/**
 * Reloads the address list when the form reports a change.
 */
public final class AddressMgtResultCallback implements ActivityResultCallback {
    private WeShopReceiverAddressMgtView view;

    public AddressMgtResultCallback(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 10003 triggers a reload; it comes from adding an entry, from the detail submit or from a detail
        // that applied an edit.
        if (requestCode == 60234 && resultCode == 10003) {
            WeShopReceiverAddressMgtView.reload(this.view);
        }
    }
}
