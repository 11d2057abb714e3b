/*
 * Requests the city list with argument 1 on a background thread and handles three outcomes. A
 * refusal posts ReceiverAddressShowResultTask with the server message. Success with cities starts
 * a screen carrying the list, level 0, action type 200005 and request code 60234. Success without
 * cities posts ReceiverAddressNoRegionTask. The progress dialog is dismissed after each outcome
 * and after an exception, which shows nothing else.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

//负责从network获取数据的线程
//从network获取城市列表，成功时打开城市选择界面，否则把提示交给主线程
final class ReceiverAddressLoadTask implements Runnable
{
	final ReceiverAddressClickListener	listener;

	ReceiverAddressLoadTask( ReceiverAddressClickListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			CityListResponse result = ApiClient.getCityList( WeShopReceiverAddressAddView.getActivity( this.listener.view ), 1 );
			if( !result.status.success )
			{
				WeShopReceiverAddressAddView.getHandler( this.listener.view ).post( new ReceiverAddressShowResultTask( this, result ) );
			}
			else
			{
				if( result.hasCities )
				{
					Intent intent = new Intent( WeShopReceiverAddressAddView.getActivity( this.listener.view ), BaseActivity.class );
					Bundle bundle = new Bundle();
					// The whole response goes in as a Serializable extra, so CityListResponse has
					// to implement Serializable for this call to compile.
					bundle.putSerializable( "cityListInfo", result );
					bundle.putInt( "level", 0 );
					intent.putExtras( bundle );
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200005;
					intent.putExtra( "ActionItem", actionItem );
					WeShopReceiverAddressAddView.getActivity( this.listener.view ).startActivityForResult( intent, 60234 );
				}
				else
				{
					// Success without cities queues ReceiverAddressNoRegionTask instead.
					WeShopReceiverAddressAddView.getHandler( this.listener.view ).post( new ReceiverAddressNoRegionTask( this ) );
				}
			}
			this.listener.view.progressDialog.dismiss();

		}
		catch( Exception e )
		{
			this.listener.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
