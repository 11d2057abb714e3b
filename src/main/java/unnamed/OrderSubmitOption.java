/*
 * Holds one key string and one value string, both public and set by callers.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderSubmitOption
{
	public String	key;
	public String	value;

	public OrderSubmitOption( WeShopOrderSubmitView view )
	{
	}
}
