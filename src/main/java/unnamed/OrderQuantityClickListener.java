/*
 * Opens a quantity picker dialog for the order being submitted. On the first click it builds the
 * dialog with a MyRange that starts at the order's quantity and is capped at stock, plus an OK
 * button and a dismiss button. Later clicks reuse the stored dialog and only reset the range's
 * count before showing it again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.MyRange;
import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderQuantityClickListener implements View.OnClickListener {

    final WeShopOrderSubmitView submitView;

    public OrderQuantityClickListener(WeShopOrderSubmitView view) {
        submitView = view;
    }

    @Override
    public final void onClick(View view) {
        // Runs on every click, before either branch, so the view's quantity starts from the
        // order's quantity each time the picker opens.
        WeShopOrderSubmitView.setQuantity(submitView, WeShopOrderSubmitView.getOrderInfo(submitView).quantity);
        // The range dialog is built once and shown again on later clicks
        if (WeShopOrderSubmitView.getDialog(submitView) == null) {
            WeShopOrderSubmitView.setDialog(submitView, new Dialog(WeShopOrderSubmitView.getHostActivity(submitView)));
            // The feature must be requested before setContentView, or Android throws.
            WeShopOrderSubmitView.getDialog(submitView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getDialog(submitView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getDialog(submitView).setContentView(R.layout.goods_range_dialog);
            // e.g. stock 8 writes "8" into max_count and sets the range maximum to 8, with the
            // count starting at the current quantity.
            WeShopOrderSubmitView.getDialog(submitView).show();
            ((TextView) WeShopOrderSubmitView.getDialog(submitView).findViewById(R.id.max_count)).setText(
                    "" + WeShopOrderSubmitView.getOrderInfo(submitView).stock);
            new MyRange(WeShopOrderSubmitView.getHostActivity(submitView));
            MyRange range = (MyRange) WeShopOrderSubmitView.getDialog(submitView).findViewById(R.id.my_seek);
            range.setCount(WeShopOrderSubmitView.getOrderInfo(submitView).quantity);
            range.setMax(WeShopOrderSubmitView.getOrderInfo(submitView).stock);
            // The seek, OK and dismiss listeners are attached only here, on the first click,
            // because the same dialog is kept for later clicks.
            range.setOnChange(new OrderSubmitSeekListener(this));
            WeShopOrderSubmitView.getDialog(submitView).findViewById(R.id.shopbutton).setOnClickListener(
                    new OrderQuantityOkClickListener(this));
            WeShopOrderSubmitView.getDialog(submitView).findViewById(R.id.mybutton).setOnClickListener(
                    new OrderSubmitDismissListener(this));
        } else {
            ((MyRange) WeShopOrderSubmitView.getDialog(submitView).findViewById(R.id.my_seek)).setCount(WeShopOrderSubmitView.getOrderInfo(submitView).quantity);
            // Only the count is refreshed. The maximum and the max_count text keep the stock that
            // was read when the dialog was first built.
            WeShopOrderSubmitView.getDialog(submitView).show();
        }
    }

}
