/*
 * Flips the shop row's selected flag and copies the new value to the rows below it. Each changed
 * row's flag is also stored in checkedStates under its position.
 */
package unnamed;

import android.view.View;

/** Chooses or leaves out a shop's row and all the goods rows below it. */
final class CartShopCheckClickListener implements View.OnClickListener
{
  private CartAdapter adapter;
  private int position;

  CartShopCheckClickListener(CartAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    boolean selected = !((CartItem)adapter.items.get(position)).selected;
    // The clicked row is always changed. After it, the loop goes on while rows have a priceInfo,
    // and it stops at the first row without one or at the list's end. For example, with a shop at
    // 3, goods at 4 and 5, and a shop at 6, clicking 3 changes rows 3 to 5.
    for (int i = position; i < adapter.items.size() && (i == position || ((CartItem)adapter.items.get(i)).priceInfo != null); i++)
    {
      ((CartItem)adapter.items.get(i)).selected = selected;
      adapter.cartView.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(selected));
    }
    adapter.notifyDataSetChanged();
  }
}
