/*
 * Receives each value from the dialog's range control and stores it as the cart view's quantity
 * even when too high. It toasts a stock warning when the value exceeds the selected item's stock.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.view.WeShopCartView;

final class StockChangeListener
  implements OnValueChange
{
  private CartNumClickListener parent;
  
  StockChangeListener(CartNumClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onChange(int param)
  {
    WeShopCartView.setQuantity(parent.adapter.cartView, param);
    
    if (param > ((CartItem)parent.adapter.items.get(WeShopCartView.getSelectedPosition(parent.adapter.cartView))).stock)
    {
      Toast.makeText(parent.adapter.activity, "库存不足", Toast.LENGTH_SHORT).show();
    }
  }
}
