/*
 * Fetches order prices on a background thread for the product, the currently chosen quantity, the
 * selected receiver and the shop. It then posts the response to the view's handler as an
 * OrderSubmitResultTask, so the screen is updated on the handler's thread. An exception is turned
 * into a response carrying the server-error string, which is posted the same way.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitLoadTask implements Runnable
{
	final OrderQuantityOkClickListener	parent;

	OrderSubmitLoadTask( OrderQuantityOkClickListener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			// Uses getQuantity, the value OrderSubmitSeekListener sets, not the order info's
			// stored quantity; OrderSubmitResultTask copies it there only after a successful
			// answer with a changed quantity.
			OrderPriceResponse response = ApiClient.getOrderPrice( WeShopOrderSubmitView.getHostActivity( this.parent.owner.submitView ),
					WeShopOrderSubmitView.getOrderInfo( this.parent.owner.submitView ).productId, WeShopOrderSubmitView.getQuantity( this.parent.owner.submitView ),
					WeShopOrderSubmitView.getReceiverId( this.parent.owner.submitView ), WeShopOrderSubmitView.getOrderInfo( this.parent.owner.submitView ).shopId );
			WeShopOrderSubmitView.getHandler( this.parent.owner.submitView ).post( new OrderSubmitResultTask( this, response ) );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			// A request that failed is told like a refused one; the prices shown stay.
			OrderPriceResponse response = new OrderPriceResponse( new JSONObject() );
			response.status.message = WeShopOrderSubmitView.getHostActivity( this.parent.owner.submitView ).getString( R.string.server_error );
			WeShopOrderSubmitView.getHandler( this.parent.owner.submitView ).post( new OrderSubmitResultTask( this, response ) );
		}
	}
}
