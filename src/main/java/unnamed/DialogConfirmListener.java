/*
 * Handles the quantity dialog's confirm button: it closes and drops the dialog, then checks the
 * shared quantity against the selected item's stock before sending the change on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.view.WeShopCartView;

final class DialogConfirmListener
  implements View.OnClickListener
{
  final CartNumClickListener parent;
  
  DialogConfirmListener(CartNumClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(View paramView)
  {
	WeShopCartView.getDialog(parent.adapter.cartView).dismiss();
    WeShopCartView.setDialog(parent.adapter.cartView, null);
    
    // With stock 5, quantity 6 shows the stock toast and 0 shows the must-be-positive toast; only
    // 1 to 5 reach the request.
    if (WeShopCartView.getQuantity(parent.adapter.cartView) > ((CartItem)parent.adapter.items.get(WeShopCartView.getSelectedPosition(parent.adapter.cartView))).stock)
    {
      Toast.makeText(parent.adapter.activity, "库存不足", Toast.LENGTH_SHORT).show();
    }
    else if (WeShopCartView.getQuantity(parent.adapter.cartView) <= 0)
    {
      Toast.makeText(parent.adapter.activity, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
    }
    else
    {
      new Thread(new CartEditRunnable(this)).start();
    }
  }
}
