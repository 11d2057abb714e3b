/*
 * On click, shows the progress dialog and opens the receiver step. With no receiver yet, it starts
 * the host activity with action type 211 and request code 60234. Otherwise it fetches the receiver
 * list on a background thread through OrderSubmitReceiverTask.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderSubmitAddressClickListener implements View.OnClickListener
{
	final WeShopOrderSubmitView	view;

	public OrderSubmitAddressClickListener( WeShopOrderSubmitView view )
	{
		this.view = view;
	}

	@Override
	public final void onClick( View clickedView )
	{
		WeShopOrderSubmitView.getProgressDialog( this.view ).show();
		//如果还没添加联系人
		if( !WeShopOrderSubmitView.getReceiverState( this.view ).exists )
		{
			Intent intent = new Intent( WeShopOrderSubmitView.getHostActivity( this.view ), BaseActivity.class );
			intent.putExtra( "IsModify", false );
			intent.putExtra( "IsFirst", true );
			ActionItem actionItem = new ActionItem();
			actionItem.type = 211;
			intent.putExtra( "ActionItem", actionItem );
			WeShopOrderSubmitView.getHostActivity( this.view ).startActivityForResult( intent, 60234 );
			// The dialog is dismissed here only on this path; on the other path
			// OrderSubmitReceiverTask dismisses it.
			WeShopOrderSubmitView.getProgressDialog( this.view ).dismiss();
		}
		//如果已添加联系人
		else
		{
			//在子线程中获取收货人信息
			new Thread( new OrderSubmitReceiverTask( this ) ).start();
		}
	}
}
