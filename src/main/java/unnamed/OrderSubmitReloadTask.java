package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

/**
 * Refetches prices after a receiver change for the order's count, then posts the response to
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
					WeShopOrderSubmitView.getOrderInfo( this.parent.view ).quantity, WeShopOrderSubmitView.getReceiverId( this.parent.view ),
					WeShopOrderSubmitView.getOrderInfo( this.parent.view ).shopId );
			WeShopOrderSubmitView.getHandler( this.parent.view ).post( new OrderSubmitReloadResultTask( this, response ) );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			// A request that failed is told like a refused one; the prices shown stay.
			OrderPriceResponse response = new OrderPriceResponse( new JSONObject() );
			response.status.message = WeShopOrderSubmitView.getHostActivity( this.parent.view ).getString( R.string.server_error );
			WeShopOrderSubmitView.getHandler( this.parent.view ).post( new OrderSubmitReloadResultTask( this, response ) );
		}
	}
}
