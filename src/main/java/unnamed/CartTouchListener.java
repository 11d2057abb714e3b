/*
 * Ties each quantity field to its row: any touch makes that row the cart view's selected position
 * and copies the row's current quantity into the shared quantity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopCartView;

final class CartTouchListener
  implements View.OnTouchListener
{
  private CartAdapter adapter;
  private int position;
  
  CartTouchListener(CartAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    WeShopCartView.setSelectedPosition(adapter.cartView, position);
    WeShopCartView.setQuantity(adapter.cartView, ((CartItem)adapter.items.get(WeShopCartView.getSelectedPosition(adapter.cartView))).quantity);
    return false;
  }
}
