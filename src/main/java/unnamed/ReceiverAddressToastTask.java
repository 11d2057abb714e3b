/*
 * Shows the no-region-data string resource through the add-address view's showMessage. It reaches
 * the view through ReceiverAddressNoRegionTask and ReceiverAddressLoadTask to their click
 * listener.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

final class ReceiverAddressToastTask implements Runnable
{
	private ReceiverAddressNoRegionTask	parent;

	ReceiverAddressToastTask( ReceiverAddressNoRegionTask parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage( this.parent.parent.listener.view, WeShopReceiverAddressAddView.getActivity( this.parent.parent.listener.view ),
				this.parent.parent.listener.view.getResources().getString( R.string.no_region_data ) );
	}
}
