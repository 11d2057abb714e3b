package unnamed;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

/**
 * Refetches prices after a receiver change using getCurrentQuantity, then posts the response to
 * the handler.
 */
final class OrderSubmitReloadTask implements Runnable
{
	final OrderSubmitActivityResultListener	parent;

	OrderSubmitReloadTask( OrderSubmitActivityResultListener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			OrderPriceResponse response = ApiClient.getOrderPrice( WeShopOrderSubmitView.getHostActivity( this.parent.view ), WeShopOrderSubmitView.getOrderInfo( this.parent.view ).productId,
					WeShopOrderSubmitView.getQuantity( this.parent.view ), WeShopOrderSubmitView.getReceiverId( this.parent.view ),
					WeShopOrderSubmitView.getOrderInfo( this.parent.view ).shopId );
			WeShopOrderSubmitView.getHandler( this.parent.view ).post( new OrderSubmitReloadResultTask( this, response ) );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
