package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopCartView;

/** Closes the quantity dialog without sending; the next open builds it for its row. */
final class DialogCancelListener implements View.OnClickListener
{
  private CartNumClickListener parent;

  DialogCancelListener(CartNumClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopCartView.getDialog(parent.adapter.cartView).dismiss();
    WeShopCartView.setDialog(parent.adapter.cartView, null);
  }
}
