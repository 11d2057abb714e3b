/*
 * Click handler for option 4 that shows a confirm dialog. Only OK acts, through a
 * LogoutConfirmListener built on a LogoutOwner that wraps the adapter, while the negative button
 * has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.R;

/** Option 4: asks whether to log out of the shop, then logs out. */
final class TypeFourClickListener implements View.OnClickListener {

    private OptionListAdapter adapter;

    TypeFourClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.option_logout)
                .setMessage(R.string.option_logout_ask)
                .setPositiveButton(R.string.ok, new LogoutConfirmListener(new LogoutOwner(this.adapter)))
                .setNegativeButton(R.string.not_do, null).show();
    }
}
