/*
 * Applies the result of the screen started with request code 60234 from the order-submit page.
 * When it returns with result code 10002 or 10003 and carries a ReceiverInfo extra, the receiver's
 * name, phone and address are shown in place of the add-receiver prompt, and the receiver's id is
 * stored on the view. If the receiver's city differs from the view's region id, the region is
 * updated and prices are fetched again on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderSubmitActivityResultListener implements ActivityResultCallback
{
	final WeShopOrderSubmitView	view;

	public OrderSubmitActivityResultListener( WeShopOrderSubmitView view )
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if( ( requestCode == 60234 ) && ( ( resultCode == 10002 ) || ( resultCode == 10003 ) ) )
		{
			ReceiverInfoData receiverInfo = (ReceiverInfoData) data.getSerializableExtra( "ReceiverInfo" );
			if( receiverInfo != null )
			{
				WeShopOrderSubmitView.getReceiverLayout( this.view ).setVisibility( View.VISIBLE );
				WeShopOrderSubmitView.getReceiverNameText( this.view ).setVisibility( View.VISIBLE );
				WeShopOrderSubmitView.getReceiverPhoneText( this.view ).setVisibility( View.VISIBLE );
				WeShopOrderSubmitView.getReceiverAddressText( this.view ).setVisibility( View.VISIBLE );
				WeShopOrderSubmitView.getAddReceiverView( this.view ).setVisibility( View.GONE );
				WeShopOrderSubmitView.getReceiverNameText( this.view ).setText( receiverInfo.receiverName );
				WeShopOrderSubmitView.getReceiverPhoneText( this.view ).setText( receiverInfo.mobileNumber );
				WeShopOrderSubmitView.getReceiverAddressText( this.view ).setText( receiverInfo.fullAddress );
				// The id is stored before the reload thread starts because OrderSubmitReloadTask
				// reads it for the price request.
				WeShopOrderSubmitView.setReceiverId( this.view, receiverInfo.receiverId );
				// A receiver in the same city keeps the current prices without a request; for
				// example, region 5 and cityId 5 skip the reload.
				if( WeShopOrderSubmitView.getRegionId( this.view ) != receiverInfo.cityId )
				{
					WeShopOrderSubmitView.setRegionId( this.view, receiverInfo.cityId );
					new Thread( new OrderSubmitReloadTask( this ) ).start();
				}
			}
		}
	}
}
