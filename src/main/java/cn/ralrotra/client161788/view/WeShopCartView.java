/*
 * Shows a cart and starts its checkout. bind lists the response's rows through CartAdapter, shows
 * the empty tip when there are none, and registers this view as the settle button's listener and
 * as the activity's result callback. Settling joins the cart IDs of the chosen priced rows into
 * one checkout action. After a matching result the activity's action handler runs again. The
 * static accessors hold the selected row, quantity, dialog and handler for code outside the class.
 */
package cn.ralrotra.client161788.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.CartAdapter;
import unnamed.CartItem;
import unnamed.ShopCartResponse;

/**
 * The cart (type 250): a shop's row, then its goods with image, name, spec, price and quantity;
 * a row's quantity opens its dialog, a tap chooses it, and the settle button checks out the
 * chosen rows (type 236). A checkout that ordered them (result 10009) loads the cart again.
 */
public class WeShopCartView extends LinearLayout implements View.OnClickListener, ActivityResultCallback {

    public HashMap checkedStates = new HashMap();

    private BaseActivity activity;
    private ShopCartResponse cart;
    /**
     * -1 until setSelectedPosition stores a row.
     */
    private int selectedPosition = -1;
    private int quantity;
    private Dialog dialog;
    private Handler handler = new Handler();

    public WeShopCartView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, ShopCartResponse response) {
        this.activity = activity;
        this.cart = response;
        LayoutInflater.from(activity).inflate(R.layout.weshop_cart, this, true);
        ((ListView) findViewById(R.id.cart_list)).setAdapter(new CartAdapter(this, activity, response.items));
        findViewById(R.id.cart_empty).setVisibility(response.items.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.cart_settle).setOnClickListener(this);
        // Assigning the activity's resultCallback replaces any earlier one, so results go to
        // whichever view bound last.
        activity.resultCallback = this;
    }

    /** Settle: checks out the chosen goods rows. */
    @Override
    public void onClick(View v) {
        String ids = "";
        for (int i = 0; i < cart.items.size(); i++) {
            CartItem item = (CartItem) cart.items.get(i);
            // Only rows that are both chosen and carry priceInfo count. For example, chosen rows
            // with cartId 5 and 9 give "5,9", with the comma added only after the first id.
            if (item.selected && item.priceInfo != null) {
                ids = ids + (ids.length() > 0 ? "," : "") + item.cartId;
            }
        }
        // With nothing chosen the user gets the cart_choose toast and no action is dispatched.
        if (ids.length() == 0) {
            Toast.makeText(activity, R.string.cart_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        ActionItem item = new ActionItem();
        item.type = 236;
        item.title = activity.getString(R.string.checkout_title);
        item.actionParam = "CartID=" + ids;
        ActionDispatcher.run(activity, item, null, 1, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and every other result code are ignored; only this code reruns the
        // activity's action handler.
        if (resultCode == 10009) {
            activity.actionHandler.execute();
        }
    }

    public static int getSelectedPosition(WeShopCartView v) {
        return v.selectedPosition;
    }

    public static void setSelectedPosition(WeShopCartView v, int position) {
        v.selectedPosition = position;
    }

    public static int getQuantity(WeShopCartView v) {
        return v.quantity;
    }

    public static void setQuantity(WeShopCartView v, int quantity) {
        v.quantity = quantity;
    }

    public static Dialog getDialog(WeShopCartView v) {
        return v.dialog;
    }

    public static void setDialog(WeShopCartView v, Dialog dialog) {
        v.dialog = dialog;
    }

    public static Handler getHandler(WeShopCartView v) {
        return v.handler;
    }
}
