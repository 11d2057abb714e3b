/*
 * Builds the checkout for chosen cart rows. The constructor finds the views, wires the receiver,
 * address and submit clicks, installs a receiver result listener as the activity's resultCallback,
 * shows a loading dialog and runs itself on a new thread. run fetches the cart with the action's
 * parameter and posts show, which builds one group, note and name per shop, fills the goods list
 * and sets the total. A receiver in the response goes through the same listener as one picked on
 * another screen. The total is the goods total plus a freight sum that others change through
 * clearFreight and addToTotal; the notes gather in params until getParams drains them.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CartAddressClickListener;
import unnamed.CartDismissListener;
import unnamed.CartNote;
import unnamed.CartReceiverClickListener;
import unnamed.CartReceiverResultListener;
import unnamed.CartSubmitClickListener;
import unnamed.ItemHolder;
import unnamed.LoadingDialog;
import unnamed.Money;
import unnamed.OrderCartResponse;
import unnamed.OrderCartShopAdapter;

/**
 * Checks out chosen cart rows (type 236, "CartID=" in the action): the receiver, the goods of
 * each shop with its freight to the receiver and a note to it, delivery and payment, the total
 * and submit. The data loads when the screen is built.
 */
public class WeShopOrderCartView extends LinearLayout implements Runnable {

    /**
     * groups, notes and shopNames run in parallel: index i of each belongs to the i-th shop of the
     * response.
     */
    public ArrayList groups = new ArrayList();
    public ArrayList notes = new ArrayList();
    public ArrayList shopNames = new ArrayList();

    private BaseActivity activity;
    private ActionItem item;
    private OrderCartResponse cartData;
    private Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    private OrderCartShopAdapter shopAdapter;
    private CartReceiverResultListener resultListener;
    /**
     * 0 until setReceiverId runs; savedReceiverId starts at -1.
     */
    private long receiverId;
    private long savedReceiverId = -1;
    /**
     * goodsTotal comes from the response once; freight is summed separately, so the total is never
     * parsed back from text.
     */
    private double goodsTotal;
    private double freight;
    /**
     * Collects appended parameters until getParams empties it.
     */
    private StringBuilder params = new StringBuilder();
    private TextView receiverName;
    private TextView receiverAddress;
    private View placeholder;
    private LinearLayout goodsList;
    private TextView totalView;
    private RadioGroup delivery;
    private RadioGroup payment;

    public WeShopOrderCartView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this, true);
        receiverName = (TextView) findViewById(R.id.checkout_receiver_name);
        receiverAddress = (TextView) findViewById(R.id.checkout_receiver_address);
        placeholder = findViewById(R.id.checkout_receiver_add);
        goodsList = (LinearLayout) findViewById(R.id.checkout_goods);
        totalView = (TextView) findViewById(R.id.checkout_total);
        delivery = (RadioGroup) findViewById(R.id.checkout_delivery);
        payment = (RadioGroup) findViewById(R.id.checkout_payment);
        loadingDialog = LoadingDialog.create(activity);
        shopAdapter = new OrderCartShopAdapter(this);
        resultListener = new CartReceiverResultListener(this, shopAdapter);
        // Replaces the activity's callback, so picked receivers come back to this screen's
        // listener.
        activity.resultCallback = resultListener;
        findViewById(R.id.checkout_receiver).setOnClickListener(new CartReceiverClickListener(this));
        findViewById(R.id.checkout_addresses).setOnClickListener(new CartAddressClickListener(this));
        findViewById(R.id.checkout_submit).setOnClickListener(new CartSubmitClickListener(this));
        // The dialog is shown before the thread starts; run dismisses it on every path.
        loadingDialog.show();
        new Thread(this).start();
    }

    /** Loads the checkout off the UI thread and shows it on it. */
    @Override
    public void run() {
        try {
            // Network call on the background thread; the whole action parameter is passed on.
            final OrderCartResponse response = ApiClient.getOrderCart(activity, item.actionParam);
            handler.post(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                    // Runs on the handler's thread: either the checkout is shown or the server's
                    // message.
                    if (response.status.success) {
                        show(response);
                    } else {
                        showMessage(WeShopOrderCartView.this, activity, response.status.message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure only the dialog goes away; the screen stays without data.
            loadingDialog.dismiss();
        }
    }

    private void show(OrderCartResponse response) {
        cartData = response;
        // The goods total arrives as decimal text, e.g. "25.50" becomes 25.5.
        goodsTotal = Double.parseDouble(response.goodsTotal);
        JSONArray shops = response.shops;
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.optJSONObject(i);
            ArrayList group = new ArrayList();
            // Each group starts with a freight row that carries the shop's ID and an empty value;
            // goods rows follow.
            group.add(new ItemHolder(shop.optLong("ShopID"), activity.getString(R.string.checkout_freight), ""));
            JSONArray goods = shop.optJSONArray("Goods");
            // A shop with no "Goods" array gets a group holding only its freight row.
            for (int j = 0; goods != null && j < goods.length(); j++) {
                // Goods rows carry ID 0, which sets them apart from the freight row.
                group.add(new ItemHolder(0, goods.optJSONObject(j).optString("Name"),
                        new Money(goods.optJSONObject(j).optJSONObject("Price")).format()));
            }
            groups.add(group);
            shopNames.add(shop.optString("Name"));
            // One note per shop, keyed by the same ShopID as the freight row.
            notes.add(new CartNote(shop.optLong("ShopID")));
        }
        setGoodsList(this, goodsList);
        // Freight is still 0 here, so the first total is the goods total alone: 25.5 shows as the
        // prefix and "25.50".
        totalView.setText(getPricePrefix(this) + String.format("%.2f", getTotal(this)));
        if (response.receiver != null) {
            Intent data = new Intent();
            data.putExtra("ReceiverInfo", response.receiver);
            // The receiver from the response is handed over as if a picking screen had returned
            // with request 60234 and result 10002, so both cases take one path.
            resultListener.onActivityResult(60234, 10002, data);
        }
    }

    public static BaseActivity getContext(WeShopOrderCartView v) {
        return v.activity;
    }

    public static OrderCartResponse getCartData(WeShopOrderCartView v) {
        return v.cartData;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderCartView v) {
        return v.loadingDialog;
    }

    public static Handler getHandler(WeShopOrderCartView v) {
        return v.handler;
    }

    /** The chosen cart rows, "1,2". */
    public static String getCartId(WeShopOrderCartView v) {
        // Takes everything after the first '=': "CartID=1,2" gives "1,2"; with no '=' the whole
        // parameter is returned.
        return v.item.actionParam.substring(v.item.actionParam.indexOf('=') + 1);
    }

    public static long getReceiverId(WeShopOrderCartView v) {
        return v.receiverId;
    }

    /** The receiver of the order; once one is set the user has an address. */
    public static void setReceiverId(WeShopOrderCartView v, long id) {
        v.receiverId = id;
        // cartData must be loaded before this, or it throws.
        v.cartData.hasAddress = true;
    }

    public static long getSavedReceiverId(WeShopOrderCartView v) {
        return v.savedReceiverId;
    }

    public static void setSavedReceiverId(WeShopOrderCartView v, long id) {
        v.savedReceiverId = id;
    }

    public static TextView getReceiverNameView(WeShopOrderCartView v) {
        return v.receiverName;
    }

    public static TextView getReceiverAddressView(WeShopOrderCartView v) {
        return v.receiverAddress;
    }

    public static View getPlaceholderView(WeShopOrderCartView v) {
        return v.placeholder;
    }

    public static LinearLayout getGoodsList(WeShopOrderCartView v) {
        return v.goodsList;
    }

    /** Fills the list with the shop groups as they now are, each with its note field. */
    public static void setGoodsList(WeShopOrderCartView v, LinearLayout list) {
        // The list is rebuilt from scratch, so calling this again after a change leaves no stale
        // rows.
        list.removeAllViews();
        // Needs at least as many notes as the adapter has shops.
        for (int i = 0; i < v.shopAdapter.getCount(); i++) {
            list.addView(v.shopAdapter.getView(i, null, list));
            EditText note = new EditText(v.activity);
            note.setHint(R.string.checkout_note);
            // The text is restored before the note starts listening, so restoring it does not
            // count as an edit.
            note.setText(((CartNote) v.notes.get(i)).note);
            note.addTextChangedListener((CartNote) v.notes.get(i));
            list.addView(note);
        }
    }

    public static void addToTotal(WeShopOrderCartView v, double amount) {
        // Adds to freight, not to the goods total; getTotal adds the two.
        v.freight += amount;
    }

    public static void clearFreight(WeShopOrderCartView v) {
        // Freight is cleared before it is summed again, so repeated sums do not pile up.
        v.freight = 0;
    }

    public static double getTotal(WeShopOrderCartView v) {
        // Example: goods 25.5 and freight 8 give 33.5.
        return v.goodsTotal + v.freight;
    }

    public static TextView getTotalPriceView(WeShopOrderCartView v) {
        return v.totalView;
    }

    public static String getPricePrefix(WeShopOrderCartView v) {
        return v.activity.getString(R.string.checkout_price_prefix);
    }

    public static void appendParam(WeShopOrderCartView v, String param) {
        v.params.append(param);
    }

    /** The appended parameters (the notes), taken for one submit. */
    public static String getParams(WeShopOrderCartView v) {
        String p = v.params.toString();
        // Emptied on read, so the next submit starts with no parameters left over.
        v.params.setLength(0);
        return p;
    }

    public static String getDeliveryNote(WeShopOrderCartView v) {
        // A delivery button must be checked; with none checked the lookup finds no view and this
        // throws.
        return ((RadioButton) v.findViewById(v.delivery.getCheckedRadioButtonId())).getText().toString();
    }

    /** 1 pay online, 2 cash on delivery. */
    public static String getPaymentType(WeShopOrderCartView v) {
        // Every other choice, including none checked, gives "1".
        return v.payment.getCheckedRadioButtonId() == R.id.checkout_pay_delivery ? "2" : "1";
    }

    public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message)
                .setNeutralButton(R.string.dialog_ok, new CartDismissListener(v)).show();
    }
}
