/*
 * Builds an ActionItem for the row's goods and passes it to ActionDispatcher with a null third
 * argument.
 */
package unnamed;

import android.view.View;

/** Opens the product page of a cart row. */
final class CartPriceClickListener implements View.OnClickListener
{
  private CartAdapter adapter;
  private CartItem item;

  CartPriceClickListener(CartAdapter adapter, CartItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    ActionItem action = new ActionItem();
    action.type = 200;
    action.title = item.name;
    // The id goes in twice: as plain text in sourceId, and as a query fragment in actionParam. For
    // example, itemId 42 gives "&ItemID=42".
    action.sourceId = String.valueOf(item.itemId);
    action.actionParam = "&ItemID=" + item.itemId;
    ActionDispatcher.dispatch(adapter.activity, action, null);
  }
}
