/*
 * Click handler that closes the submit view's dialog, reaching the view through the
 * OrderQuantityClickListener that owns it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitDismissListener implements View.OnClickListener
{
	private OrderQuantityClickListener	owner;

	OrderSubmitDismissListener( OrderQuantityClickListener owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onClick( View view )
	{
		WeShopOrderSubmitView.getDialog( this.owner.submitView ).dismiss();
	}
}
