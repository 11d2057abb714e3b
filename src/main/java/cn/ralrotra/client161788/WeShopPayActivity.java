/*
 * Reads the order ids, recipient and result code from the intent, sets up the title bar, the pay
 * layout and an empty pay type list, then PayTypesTask fetches the amount and pay types in the
 * background. Its onPostExecute fills payTypes and refreshes the adapter. The payment handler, the
 * leave listener and the static accessors let helper classes reach the activity's state, and the
 * device back key and the title bar's back both go to the same leave listener.
 */
package cn.ralrotra.client161788;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionResponse;
import unnamed.ApiUrlHelper;
import unnamed.HttpClient;
import unnamed.PayLeaveClickListener;
import unnamed.PayResponse;
import unnamed.WeShopPayResultHandler;
import unnamed.PayType;
import unnamed.PayTypeAdapter;

/**
 * Pays an order (TID) or the orders of a cart (TIDs): the ways to pay that the server offers for
 * them; a way runs its payment SDK. Leaving asks first.
 */
public class WeShopPayActivity extends BaseActivity {

    /**
     * Starts empty; only onPostExecute adds to it, and then notifies the adapter.
     */
    public ArrayList<PayType> payTypes = new ArrayList<PayType>();

    private long tid;
    private String tids;
    private long toUid;
    private int requestCode;
    private Handler payHandler;
    private PayResponse payResponse;
    private ProgressDialog progressDialog;
    private PayTypeAdapter adapter;
    private TextView amountText;
    private PayLeaveClickListener leaveListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent extras give 0 and null, and both are still sent: with TID 42 and no TIDs extra
        // the query reads "?TID=42&TIDs=null".
        tid = getIntent().getLongExtra("TID", 0);
        tids = getIntent().getStringExtra("TIDs");
        toUid = getIntent().getLongExtra("toUID", 0);
        // The extra named "ResultCode" is stored as requestCode and read back through
        // getRequestCode.
        requestCode = getIntent().getIntExtra("ResultCode", 0);
        // Made on the UI thread in onCreate and bound to this activity.
        payHandler = new WeShopPayResultHandler(this);
        setTitleBar(getString(R.string.pay_title), null);
        leaveListener = new PayLeaveClickListener(this);
        // The title bar's back uses the same listener as the device back key.
        findViewById(R.id.title_back).setOnClickListener(leaveListener);
        View view = getLayoutInflater().inflate(R.layout.weshop_pay, null);
        amountText = (TextView) view.findViewById(R.id.pay_amount);
        adapter = new PayTypeAdapter(this, this);
        ((ListView) view.findViewById(R.id.pay_type_list)).setAdapter(adapter);
        dispatcher.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        new PayTypesTask().execute();
    }

    @Override
    public void onBackPressed() {
        // No view is passed, so the listener receives null here.
        leaveListener.onClick(null);
    }

    public static long getTid(WeShopPayActivity a) {
        return a.tid;
    }

    public static String getTids(WeShopPayActivity a) {
        return a.tids;
    }

    public static long getToUid(WeShopPayActivity a) {
        return a.toUid;
    }

    public static int getRequestCode(WeShopPayActivity a) {
        return a.requestCode;
    }

    public static Handler getPayHandler(WeShopPayActivity a) {
        return a.payHandler;
    }

    public static PayResponse getPayResponse(WeShopPayActivity a) {
        return a.payResponse;
    }

    public static void setPayResponse(WeShopPayActivity a, PayResponse response) {
        a.payResponse = response;
    }

    public static void setProgressDialog(WeShopPayActivity a, ProgressDialog dialog) {
        a.progressDialog = dialog;
    }

    /**
     * progressDialog is set only through setProgressDialog; the null check covers calls before
     * that.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Asks the server how the orders can be paid, and how much. */
    private final class PayTypesTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // The address is the base URL, the pay type path with the server's extension, both
                // order ids, then the common parameters.
                return HttpClient.request(WeShopPayActivity.this, ApiUrlHelper.getBaseUrl(WeShopPayActivity.this, "")
                        + "/weshop/order/WsOrderPayType." + ApiUrlHelper.extension + "?TID=" + tid + "&TIDs=" + tids
                        + ApiUrlHelper.getCommonParams(WeShopPayActivity.this), 0, true, false);
            } catch (Exception e) {
                // Any failure returns null, which onPostExecute reports as a server error.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject json = (JSONObject) result;
            if (json == null) {
                ActionDispatcher.showError(WeShopPayActivity.this, getString(R.string.server_error), null);
                return;
            }
            ActionResponse status = new ActionResponse(json.optJSONObject("StatusInfo"));
            // A failed status shows the server's message with the status and stops before the
            // amount or the list change.
            if (!status.success) {
                ActionDispatcher.showError(WeShopPayActivity.this, status.message, status);
                return;
            }
            // A missing "Amount" shows as an empty string, since optString returns "" for it.
            amountText.setText(getString(R.string.pay_amount, json.optString("Amount")));
            JSONArray types = json.optJSONArray("PayTypes");
            // A missing "PayTypes" array leaves the list empty; an entry without "Title" or "Type"
            // gets "" or 0.
            for (int i = 0; types != null && i < types.length(); i++) {
                payTypes.add(new PayType(WeShopPayActivity.this, types.optJSONObject(i).optString("Title"), types.optJSONObject(i).optInt("Type")));
            }
            // The adapter was set in onCreate, before the types arrived, so it must be told the
            // list changed.
            adapter.notifyDataSetChanged();
        }
    }
}
