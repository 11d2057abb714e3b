/*
 * Passes an order to its WeShopMyOrderView through setOrder.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public class WeShopOrderHolder
{
    public final WeShopMyOrderView view;
    
    public WeShopOrderHolder(WeShopMyOrderView view)
    {
        this.view = view;
    }
    
    public void setOrders(WeShopOrder order)
    {
        view.setOrder(order);
    }
}
