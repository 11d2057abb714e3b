package cn.ralrotra.client161788;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ApiUrlHelper;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.PayDismissListener;
import unnamed.PayParams;
import unnamed.PayProcessor;
import unnamed.PayResponse;
import unnamed.PaylistResultHandler;

/**
 * Pay list (type 237): pays the order of its action ("TID=") through the payment SDK at once, and
 * closes with the action's result code when it is paid. A refused pay request shows the server's
 * message, and an unpaid answer the SDK's; either closes the screen with that result code.
 */
public class PaylistActivity extends BaseActivity {

    public PayParams payParams;

    private PayResponse order;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payParams = new PayParams(config.actionParam);
        TextView text = new TextView(this);
        text.setText(getString(R.string.paylist_paying, payParams.tid));
        text.setPadding(20, 20, 20, 20);
        dispatcher.addView(text, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        new PayRequestTask().execute();
    }

    public static PayResponse getOrder(PaylistActivity a) {
        return a.order;
    }

    public void closeProgress() {
        progressDialog.dismiss();
    }

    /** Asks the server for the order's payment (pay type 1) and hands it to the SDK. */
    private final class PayRequestTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                return new PayResponse(HttpClient.request(PaylistActivity.this, ApiUrlHelper.getBaseUrl(PaylistActivity.this, "")
                        + "/weshop/order/WsOrderPay." + ApiUrlHelper.extension + "?TID=" + payParams.tid + "&PayType=1"
                        + ApiUrlHelper.getCommonParams(PaylistActivity.this), 0, true, false));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            order = (PayResponse) result;
            if (order != null && order.status.success) {
                new PayProcessor().process(order.payInfo, new PaylistResultHandler(PaylistActivity.this), 1, PaylistActivity.this);
                return;
            }
            closeProgress();
            new AlertDialog.Builder(PaylistActivity.this).setTitle(R.string.dialog_title)
                    .setMessage(order != null ? order.status.message : getString(R.string.server_error))
                    .setPositiveButton(R.string.dialog_ok, new PayDismissListener(PaylistActivity.this)).show();
        }
    }
}
