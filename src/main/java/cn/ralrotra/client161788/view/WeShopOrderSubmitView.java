/*
 * Builds the buy-now screen for one item. The view is created empty; bind fills it from the order
 * response, wires the quantity, address and submit clicks, starts with freight and discount at 0
 * and the total at price times quantity, and installs a result listener as the activity's
 * callback. A receiver in the response goes through that listener as if it had been picked. Submit
 * needs a receiver and orders the item in an AsyncTask; on success it opens the pay screen with
 * the returned TIDs. Other classes change quantity, freight, discount and the running total
 * through the static accessors, and the total is adjusted by addition and subtraction rather than
 * recomputed.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;
import unnamed.ApiClient;
import unnamed.CartSubmitResult;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.OrderPriceResponse;
import unnamed.OrderSubmitActivityResultListener;
import unnamed.OrderSubmitAddressClickListener;
import unnamed.OrderQuantityClickListener;
import unnamed.OrderSubmitDialogListener;
import unnamed.OrderSubmitResponse;

/**
 * Buy now (type 230): the item, its price and quantity (a dialog changes it), the receiver, the
 * freight to it, the discount, the total (price x quantity - discount + freight) and submit,
 * which orders it and opens pay.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {

    private BaseActivity activity;
    private OrderSubmitResponse orderInfo;
    private Handler handler = new Handler();
    private Dialog dialog;
    private LoadingDialog progressDialog;
    private OrderPriceResponse priceResponse;
    /**
     * Copied from the response in bind; setQuantity changes it later.
     */
    private int quantity;
    private boolean quantityChanged;
    private long receiverId;
    /**
     * -1 until a region is set.
     */
    private int regionId = -1;
    private double freight;
    private double discount;
    private double totalPrice;
    private View receiverLayout;
    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;
    private View addReceiver;
    private TextView quantityText;
    private TextView freightText;
    private TextView discountText;
    private TextView totalText;

    /**
     * Only creates the view; fields stay null until bind runs, so bind must come before any other
     * use.
     */
    public WeShopOrderSubmitView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, OrderSubmitResponse response) {
        this.activity = activity;
        this.orderInfo = response;
        this.quantity = response.quantity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this, true);
        progressDialog = LoadingDialog.create(activity);
        receiverLayout = findViewById(R.id.buy_receiver);
        receiverName = (TextView) findViewById(R.id.buy_receiver_name);
        receiverPhone = (TextView) findViewById(R.id.buy_receiver_phone);
        receiverAddress = (TextView) findViewById(R.id.buy_receiver_address);
        addReceiver = findViewById(R.id.buy_receiver_add);
        quantityText = (TextView) findViewById(R.id.buy_quantity);
        freightText = (TextView) findViewById(R.id.buy_freight);
        discountText = (TextView) findViewById(R.id.buy_discount);
        totalText = (TextView) findViewById(R.id.buy_total);
        ((TextView) findViewById(R.id.buy_name)).setText(response.name);
        ((TextView) findViewById(R.id.buy_price)).setText(response.price.format());
        // The image is asked for and shown at 64dp in pixels, e.g. 128 pixels on a density-2
        // screen.
        int size = DisplayUtil.dipToPx(activity, 64.0F);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, response.imageUrl, size, size),
                (ImageView) findViewById(R.id.buy_image), size, size, null, 0);
        quantityText.setText("" + quantity);
        quantityText.setOnClickListener(new OrderQuantityClickListener(this));
        OrderSubmitAddressClickListener address = new OrderSubmitAddressClickListener(this);
        receiverLayout.setOnClickListener(address);
        addReceiver.setOnClickListener(address);
        findViewById(R.id.buy_submit).setOnClickListener(this);
        // Needs freightText and activity, so it runs after the lookups above.
        setFreight(this, 0);
        setDiscount(this, 0);
        // Example: price "12.50" and quantity 2 give 25.0, shown as "25.00"; freight and discount
        // are still 0.
        totalPrice = Double.parseDouble(response.price.value) * quantity;
        totalText.setText(getCurrencySymbol(this) + String.format("%.2f", totalPrice));
        OrderSubmitActivityResultListener listener = new OrderSubmitActivityResultListener(this);
        activity.resultCallback = listener;
        // A preset receiver takes the same path as one returned by the address screen with request
        // 60234 and result 10002.
        if (response.receiver != null) {
            Intent data = new Intent();
            data.putExtra("ReceiverInfo", response.receiver);
            listener.onActivityResult(60234, 10002, data);
        }
    }

    /** Submit: orders the item for the receiver and opens pay. */
    @Override
    public void onClick(View v) {
        // receiverId stays 0 until setReceiverId, so an order with no receiver is stopped here.
        if (receiverId <= 0) {
            showMessage(this, activity, activity.getString(R.string.checkout_no_receiver));
            return;
        }
        progressDialog.show();
        // doInBackground runs off the UI thread and onPostExecute on it, so the dialog and the pay
        // screen are handled there.
        new SubmitTask().execute();
    }

    private final class SubmitTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // Any exception becomes null, which onPostExecute reports as a server error.
                return ApiClient.submitOrder(activity, orderInfo.productId, orderInfo.quantity, receiverId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            progressDialog.dismiss();
            CartSubmitResult submit = (CartSubmitResult) result;
            // null means the call threw.
            if (submit == null) {
                showMessage(WeShopOrderSubmitView.this, activity, activity.getString(R.string.server_error));
            } else if (submit.response.success) {
                Intent intent = new Intent(activity, WeShopPayActivity.class);
                intent.putExtra("TIDs", submit.tids);
                intent.putExtra("toUID", orderInfo.shopUid);
                // The pay screen is started for a result with request code 60234, so its answer
                // comes back through the activity.
                activity.startActivityForResult(intent, 60234);
            } else {
                showMessage(WeShopOrderSubmitView.this, activity, submit.response.message);
            }
        }
    }

    public static BaseActivity getHostActivity(WeShopOrderSubmitView v) {
        return v.activity;
    }

    public static OrderSubmitResponse getOrderInfo(WeShopOrderSubmitView v) {
        return v.orderInfo;
    }

    public static Handler getHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static Dialog getDialog(WeShopOrderSubmitView v) {
        return v.dialog;
    }

    public static void setDialog(WeShopOrderSubmitView v, Dialog dialog) {
        v.dialog = dialog;
    }

    public static LoadingDialog getProgressDialog(WeShopOrderSubmitView v) {
        return v.progressDialog;
    }

    /**
     * Returns the same object as getOrderInfo.
     */
    public static OrderSubmitResponse getReceiverState(WeShopOrderSubmitView v) {
        return v.orderInfo;
    }

    public static long getReceiverId(WeShopOrderSubmitView v) {
        return v.receiverId;
    }

    /** The receiver of the order; once one is set the user has a receiver. */
    public static void setReceiverId(WeShopOrderSubmitView v, long id) {
        v.receiverId = id;
        // Marks on the order info that a receiver now exists.
        v.orderInfo.exists = true;
    }

    public static int getRegionId(WeShopOrderSubmitView v) {
        return v.regionId;
    }

    public static void setRegionId(WeShopOrderSubmitView v, int regionId) {
        v.regionId = regionId;
    }

    public static int getQuantity(WeShopOrderSubmitView v) {
        return v.quantity;
    }

    public static void setQuantity(WeShopOrderSubmitView v, int quantity) {
        v.quantity = quantity;
    }

    public static boolean isQuantityChanged(WeShopOrderSubmitView v) {
        return v.quantityChanged;
    }

    public static void setQuantityChanged(WeShopOrderSubmitView v, boolean changed) {
        v.quantityChanged = changed;
    }

    public static void setPriceResponse(WeShopOrderSubmitView v, OrderPriceResponse response) {
        v.priceResponse = response;
    }

    public static double getFreight(WeShopOrderSubmitView v) {
        return v.freight;
    }

    public static void setFreight(WeShopOrderSubmitView v, double freight) {
        v.freight = freight;
        // The label is followed by two decimals: 8 shows as "8.00".
        v.freightText.setText(v.activity.getString(R.string.buy_freight) + String.format("%.2f", freight));
    }

    public static double getDiscount(WeShopOrderSubmitView v) {
        return v.discount;
    }

    public static void setDiscount(WeShopOrderSubmitView v, double discount) {
        v.discount = discount;
        v.discountText.setText(v.activity.getString(R.string.buy_discount) + String.format("%.2f", discount));
    }

    public static double getTotalPrice(WeShopOrderSubmitView v) {
        return v.totalPrice;
    }

    public static void setTotalPrice(WeShopOrderSubmitView v, double total) {
        // The total is only set, added to and subtracted from; callers keep it in line with the
        // formula, e.g. 25 + 8 freight - 3 discount = 30.
        v.totalPrice = total;
    }

    public static void addToTotal(WeShopOrderSubmitView v, double amount) {
        v.totalPrice += amount;
    }

    public static void subtractFromTotal(WeShopOrderSubmitView v, double amount) {
        v.totalPrice -= amount;
    }

    public static TextView getTotalPriceText(WeShopOrderSubmitView v) {
        return v.totalText;
    }

    public static TextView getQuantityText(WeShopOrderSubmitView v) {
        return v.quantityText;
    }

    public static String getCurrencySymbol(WeShopOrderSubmitView v) {
        return v.activity.getString(R.string.currency_symbol);
    }

    public static View getReceiverLayout(WeShopOrderSubmitView v) {
        return v.receiverLayout;
    }

    public static TextView getReceiverNameText(WeShopOrderSubmitView v) {
        return v.receiverName;
    }

    public static TextView getReceiverPhoneText(WeShopOrderSubmitView v) {
        return v.receiverPhone;
    }

    public static TextView getReceiverAddressText(WeShopOrderSubmitView v) {
        return v.receiverAddress;
    }

    public static View getAddReceiverView(WeShopOrderSubmitView v) {
        return v.addReceiver;
    }

    public static void showMessage(WeShopOrderSubmitView v, BaseActivity activity, String message) {
        // The dialog's one button goes to this view's dialog listener.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message)
                .setNeutralButton(R.string.dialog_ok, new OrderSubmitDialogListener(v)).show();
    }
}
