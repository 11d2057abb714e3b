/*
 * Dialog button listener whose click does nothing; the login view given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopLoginView;

public final class DialogNoopClickListener implements DialogInterface.OnClickListener {
	public DialogNoopClickListener(WeShopLoginView weShopLoginView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
