/*
 * Shows, on the handler's thread, the status message of a city list response that
 * ReceiverAddressLoadTask got back as unsuccessful, using the add-address view's showMessage with
 * its activity.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

final class ReceiverAddressShowResultTask implements Runnable
{
	private CityListResponse		result;
	private ReceiverAddressLoadTask	parent;

	ReceiverAddressShowResultTask( ReceiverAddressLoadTask parent , CityListResponse result )
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage( this.parent.listener.view, WeShopReceiverAddressAddView.getActivity( this.parent.listener.view ),
				this.result.status.message );
	}
}
