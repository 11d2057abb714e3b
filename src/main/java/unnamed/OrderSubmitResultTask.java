/*
 * Applies a price response from OrderSubmitLoadTask on the handler's thread. On success it stores
 * the response and sets freight and discount from their options, using 0 when a value is missing
 * or empty. Only if the quantity was changed does it recompute and show the total and commit the
 * chosen quantity to the order info and its label. On failure it only shows the response's
 * message.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitResultTask implements Runnable
{
	private OrderSubmitLoadTask	parent;
	private OrderPriceResponse	result;

	OrderSubmitResultTask( OrderSubmitLoadTask parent, OrderPriceResponse result )
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		if( this.result.status.success )
		{
			WeShopOrderSubmitView.setPriceResponse( this.parent.parent.owner.submitView, this.result );
			if( ( this.result.freight.count > 0 ) && ( this.result.freight.option != null ) && ( this.result.freight.option.value != null ) && ( !this.result.freight.option.value.equals( "" ) ) )
				WeShopOrderSubmitView.setFreight( this.parent.parent.owner.submitView, Double.parseDouble( this.result.freight.option.value ) );
			else
				WeShopOrderSubmitView.setFreight( this.parent.parent.owner.submitView, 0.0D );
			if( ( this.result.coupon != null ) && ( this.result.coupon.option != null ) && ( this.result.coupon.option.value != null ) && ( !this.result.coupon.option.value.equals( "" ) ) )
				WeShopOrderSubmitView.setDiscount( this.parent.parent.owner.submitView, Double.parseDouble( this.result.coupon.option.value ) );
			else
				WeShopOrderSubmitView.setDiscount( this.parent.parent.owner.submitView, 0.0D );
			// OrderSubmitSeekListener sets this flag when a different quantity is picked; clearing
			// it first means a later response leaves the total alone until the quantity changes
			// again.
			if( WeShopOrderSubmitView.isQuantityChanged( this.parent.parent.owner.submitView ) )
			{
				WeShopOrderSubmitView.setQuantityChanged( this.parent.parent.owner.submitView, false );
				double d = Double.parseDouble( WeShopOrderSubmitView.getOrderInfo( this.parent.parent.owner.submitView ).price.value )
						* WeShopOrderSubmitView.getQuantity( this.parent.parent.owner.submitView );
				// The total is unit price times quantity, minus discount, plus freight. For
				// example, price 19.90 with quantity 2, discount 5 and freight 8 gives 39.80 - 5 +
				// 8 = 42.80, shown with two decimals.
				WeShopOrderSubmitView.setTotalPrice( this.parent.parent.owner.submitView, d - WeShopOrderSubmitView.getDiscount( this.parent.parent.owner.submitView ) + WeShopOrderSubmitView.getFreight( this.parent.parent.owner.submitView ) );
				WeShopOrderSubmitView.getTotalPriceText( this.parent.parent.owner.submitView ).setText(
						WeShopOrderSubmitView.getCurrencySymbol( this.parent.parent.owner.submitView ) + String.format( "%.2f", Double.valueOf( WeShopOrderSubmitView.getTotalPrice( this.parent.parent.owner.submitView ) ) ) );
				// Committing the count here makes later price reloads by OrderSubmitReloadTask,
				// which read the order info's quantity, use the chosen value.
				WeShopOrderSubmitView.getOrderInfo( this.parent.parent.owner.submitView ).quantity = WeShopOrderSubmitView.getQuantity( this.parent.parent.owner.submitView );
				WeShopOrderSubmitView.getQuantityText( this.parent.parent.owner.submitView ).setText( "" + WeShopOrderSubmitView.getQuantity( this.parent.parent.owner.submitView ) );
			}
		}
		else
		{
			WeShopOrderSubmitView.showMessage( this.parent.parent.owner.submitView, WeShopOrderSubmitView.getHostActivity( this.parent.parent.owner.submitView ),
					this.result.status.message );
		}
	}
}
