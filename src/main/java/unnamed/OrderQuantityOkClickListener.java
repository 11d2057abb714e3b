/*
 * Handles OK in the quantity dialog: it closes the dialog and, when the quantity changed, reloads
 * the order on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderQuantityOkClickListener implements View.OnClickListener
{
	final OrderQuantityClickListener	owner;

	OrderQuantityOkClickListener( OrderQuantityClickListener owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onClick( View view )
	{
		WeShopOrderSubmitView.getDialog( owner.submitView ).dismiss();
		if( WeShopOrderSubmitView.isQuantityChanged( owner.submitView ) )
			if( WeShopOrderSubmitView.getReceiverId( owner.submitView ) != 0L )
			{
				// Only a positive receiver id starts the load; a negative id, like zero, does
				// nothing.
				if( WeShopOrderSubmitView.getReceiverId( owner.submitView ) > 0L )
				{
					new Thread( new OrderSubmitLoadTask( this ) ).start();
				}
			}
	}
}
