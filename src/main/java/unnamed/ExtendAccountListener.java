/*
 * Dialog button handler that opens ManageAccountActivity with the isExtends extra set to true,
 * started from the activity reached through the owner's parent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.ManageAccountActivity;

final class ExtendAccountListener implements DialogInterface.OnClickListener {

    private AccountOwner owner;

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(owner.parent.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        owner.parent.activity.startActivity(intent);
    }

    ExtendAccountListener(AccountOwner g) {
        owner = g;
    }
}
