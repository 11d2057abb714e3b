package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitClickListener2 implements View.OnClickListener
{
	final OrderSubmitClickListener	owner;

	OrderSubmitClickListener2( OrderSubmitClickListener owner )
	{
		this.owner = owner;
	}

	/**
	 * Closes the quantity dialog, then refetches prices only if the quantity changed and the
	 * receiver id is positive.
	 */
	@Override
	public final void onClick( View view )
	{
		WeShopOrderSubmitView.getDialog( OrderSubmitClickListener2.this.owner.submitView ).dismiss();
		if( WeShopOrderSubmitView.isQuantityChanged( OrderSubmitClickListener2.this.owner.submitView ) )
			if( WeShopOrderSubmitView.getReceiverId( OrderSubmitClickListener2.this.owner.submitView ) != 0L )
			{
				if( WeShopOrderSubmitView.getReceiverId( OrderSubmitClickListener2.this.owner.submitView ) > 0L )
				{
					new Thread( new OrderSubmitLoadTask( this ) ).start();
				}
			}
	}
}
