/*
 * Holds the eight views of one template_order_item row. MyOrderAdapter can then rebind a recycled
 * row from its tag without calling findViewById again. The constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class OrderItemViewHolder {

    TextView titleView;
    ImageView imageView;
    TextView nameView;
    TextView subtitleView;
    TextView infoView;
    TextView countView;
    TextView actionView1;
    TextView actionView2;

    OrderItemViewHolder(WeShopMyOrderView view) {
    }

}
