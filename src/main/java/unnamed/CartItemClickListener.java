package unnamed;

import android.view.View;

/** Chooses or leaves out a goods row of the cart for the checkout. */
final class CartItemClickListener implements View.OnClickListener
{
  private CartAdapter adapter;
  private CartItem item;
  private int position;

  CartItemClickListener(CartAdapter adapter, CartItem item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    item.selected = !item.selected;
    adapter.cartView.checkedStates.put(Integer.valueOf(position), Boolean.valueOf(item.selected));
    adapter.notifyDataSetChanged();
  }
}
