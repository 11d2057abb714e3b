package unnamed;

import cn.ralrotra.client161788.view.WeShopCartView;

/** Shows the new quantity of the row once the server took it, or the server's refusal. */
final class CartEditResultRunnable implements Runnable
{
  private CartEditRunnable parent;
  private ActionResponse response;

  CartEditResultRunnable(CartEditRunnable parent, ActionResponse response)
  {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run()
  {
    CartAdapter adapter = parent.parent.parent.adapter;
    if (response.success)
    {
      ((CartItem)adapter.items.get(WeShopCartView.getSelectedPosition(adapter.cartView))).quantity = WeShopCartView.getQuantity(adapter.cartView);
      adapter.notifyDataSetChanged();
    }
    else
    {
      ActionDispatcher.showError(adapter.activity, response.message, response);
    }
  }
}
