/*
 * Click handler for option 1 that shows a confirm dialog. OK runs an ExtendAccountListener
 * wrapping an AccountOwner around the adapter, and the negative button, having no listener, only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client161788.R;

/** Option 1: asks whether to manage the account, then opens the account screen. */
final class TypeOneClickListener implements View.OnClickListener {

    private OptionListAdapter adapter;

    TypeOneClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.option_account)
                .setMessage(R.string.option_account_ask)
                .setPositiveButton(R.string.ok, new ExtendAccountListener(new AccountOwner(this.adapter)))
                .setNegativeButton(R.string.not_do, null).show();
    }
}
