package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopCartView;

/** The views of a cart row: a goods row (editText set) or a message row (messageText set). */
final class CartViewHolder {
  TextView quantityText;
  TextView nameText;
  TextView specText;
  TextView priceText;
  TextView extraText;
  TextView editText;
  TextView messageText;
  ImageView checkIcon;
  ImageView productImage;
  LinearLayout itemLayout;
  LinearLayout priceLayout;

  CartViewHolder(WeShopCartView view)
  {
  }
}
