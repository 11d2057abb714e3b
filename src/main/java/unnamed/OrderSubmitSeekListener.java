/*
 * Stores each quantity picked on the submit view. It flags a change only when the value differs
 * from the stored one, so that OrderSubmitResultTask recomputes the total, and shows a short toast
 * when the value exceeds the order's stock.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitSeekListener
  implements OnValueChange
{
  private OrderQuantityClickListener owner;

  OrderSubmitSeekListener(OrderQuantityClickListener submitOwner)
  {
    this.owner = submitOwner;
  }

  @Override
  public final void onChange(int value)
  {
    if (value != WeShopOrderSubmitView.getQuantity(this.owner.submitView)) 
    {
      WeShopOrderSubmitView.setQuantityChanged(this.owner.submitView, true);
    }
    WeShopOrderSubmitView.setQuantity(this.owner.submitView, value);
    // A value above stock is still stored; for example, stock 3 and value 4 store 4 and show the
    // toast.
    if (value > WeShopOrderSubmitView.getOrderInfo(this.owner.submitView).stock)
      Toast.makeText(WeShopOrderSubmitView.getHostActivity(this.owner.submitView), WeShopOrderSubmitView.getHostActivity(this.owner.submitView).getString(R.string.stock_short), Toast.LENGTH_SHORT).show();
  }
}
