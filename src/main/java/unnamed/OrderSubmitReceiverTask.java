/*
 * Background work for OrderSubmitAddressClickListener once a receiver exists. It fetches the
 * receiver list, starts the host activity with that list, action type 210 and request code 60234,
 * and then closes the progress dialog. On an exception it closes the dialog and posts a
 * server-error message to the view's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitReceiverTask implements Runnable
{
	private OrderSubmitAddressClickListener	parent;

	OrderSubmitReceiverTask( OrderSubmitAddressClickListener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			ReceiverInfo receiverList = ApiClient.getReceivers( (Context) WeShopOrderSubmitView.getHostActivity( this.parent.view ) );
			Intent intent = new Intent( WeShopOrderSubmitView.getHostActivity( this.parent.view ), BaseActivity.class );
			ActionItem actionItem = new ActionItem();
			actionItem.type = 210;
			// OrderSubmitActivityResultListener handles request code 60234 and reads a
			// ReceiverInfo extra from the returned intent.
			intent.putExtra( "ReceiverInfo", receiverList );
			intent.putExtra( "ActionItem", actionItem );
			WeShopOrderSubmitView.getHostActivity( this.parent.view ).startActivityForResult( intent, 60234 );
			WeShopOrderSubmitView.getProgressDialog( this.parent.view ).dismiss();
		}
		catch( Exception e )
		{
			e.printStackTrace();
			WeShopOrderSubmitView.getProgressDialog( this.parent.view ).dismiss();
			// Copied into a final local so that the anonymous Runnable below can capture it.
			final WeShopOrderSubmitView view = this.parent.view;
			WeShopOrderSubmitView.getHandler( view ).post( new Runnable()
			{
				public final void run()
				{
					WeShopOrderSubmitView.showMessage( view, WeShopOrderSubmitView.getHostActivity( view ), WeShopOrderSubmitView.getHostActivity( view ).getString( R.string.server_error ) );
				}
			} );
		}
	}
}
