package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyRange;
import cn.ralrotra.client161788.view.WeShopCartView;

/**
 * Opens the quantity dialog for the selected cart row.
 */
final class CartNumClickListener
  implements View.OnClickListener
{
  final CartAdapter adapter;
  
  CartNumClickListener(CartAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The dialog is built only when none exists. Otherwise the existing one is shown again.
    // Confirm and Cancel set it to null, and one closed by a tap outside or Back is dropped here,
    // so the next open rebuilds it with the chosen row's values.
    if (WeShopCartView.getDialog(adapter.cartView) != null && !WeShopCartView.getDialog(adapter.cartView).isShowing())
    {
    	WeShopCartView.setDialog(adapter.cartView, null);
    }
    if (WeShopCartView.getDialog(adapter.cartView) == null)
    {
    	WeShopCartView.setDialog(adapter.cartView, new Dialog(adapter.activity));
    	WeShopCartView.getDialog(adapter.cartView).requestWindowFeature(Window.FEATURE_NO_TITLE);
    	WeShopCartView.getDialog(adapter.cartView).setCanceledOnTouchOutside(true);
    	WeShopCartView.getDialog(adapter.cartView).setContentView(R.layout.goods_range_dialog);
    	WeShopCartView.getDialog(adapter.cartView).show();
      
      ((TextView)WeShopCartView.getDialog(adapter.cartView).findViewById(R.id.max_count)).setText(((CartItem)adapter.items.get(WeShopCartView.getSelectedPosition(adapter.cartView))).stock + "");
      
      MyRange myRange = new MyRange(adapter.activity);
      myRange = ((MyRange)WeShopCartView.getDialog(adapter.cartView).findViewById(R.id.my_seek));
      // The picker starts at the row's quantity and is capped at its stock. All values come from
      // the position the touch listener recorded.
      myRange.setCount(((CartItem)adapter.items.get(WeShopCartView.getSelectedPosition(adapter.cartView))).quantity);
      myRange.setMax(((CartItem)adapter.items.get(WeShopCartView.getSelectedPosition(adapter.cartView))).stock);
      
      myRange.setOnChange(new StockChangeListener(this));
      
      WeShopCartView.getDialog(adapter.cartView).findViewById(R.id.shopbutton).setOnClickListener(new DialogConfirmListener(this));
      
      WeShopCartView.getDialog(adapter.cartView).findViewById(R.id.mybutton).setOnClickListener(new DialogCancelListener(this));
    }
    else
    {
    	WeShopCartView.getDialog(adapter.cartView).show();
    }
  }
}
