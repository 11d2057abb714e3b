/*
 * Runs on the handler's thread and posts ReceiverAddressToastTask to that same handler, so the
 * no-region message appears one handler turn later.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

final class ReceiverAddressNoRegionTask implements Runnable
{
	final ReceiverAddressLoadTask	parent;

	ReceiverAddressNoRegionTask( ReceiverAddressLoadTask parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.getHandler( this.parent.listener.view ).post( new ReceiverAddressToastTask( this ) );
	}
}
