package unnamed;

import android.view.View;

/** The row's edit link: opens the quantity dialog of that row. */
final class CartEditClickListener implements View.OnClickListener
{
  private CartAdapter adapter;
  private CartItem item;
  private int position;

  CartEditClickListener(CartAdapter adapter, CartItem item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    new CartTouchListener(adapter, position).onTouch(view, null);
    new CartNumClickListener(adapter).onClick(view);
  }
}
