/*
 * Builds a vertical form with a message box, a submit button and a close button inside the base
 * screen's dispatcher, and keeps the order parameters taken from the action config.
 * ArgueClickListener and ArgueFinishClickListener receive the activity and read the input, the
 * dialog and the order through the static getters.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.ArgueClickListener;
import unnamed.ArgueFinishClickListener;
import unnamed.LoadingDialog;

/**
 * Dispute an order (action type 234, the order in its parameter): the user's message goes to the
 * server; when it is taken the screen closes with result 60235.
 */
public class WeShopArgueActivity extends BaseActivity {

    private LoadingDialog progressDialog;
    private EditText messageInput;
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = new Order();
        // The action parameter is stored unchanged as the order's parameters.
        order.orderParams = config.actionParam;
        // Created but not shown here; the listeners reach it through getProgressDialog.
        progressDialog = LoadingDialog.create(this);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        messageInput = new EditText(this);
        messageInput.setHint(R.string.argue_hint);
        // At least four lines tall, even when empty.
        messageInput.setMinLines(4);
        form.addView(messageInput);
        Button submit = new Button(this);
        submit.setText(R.string.argue_submit);
        submit.setOnClickListener(new ArgueClickListener(this));
        form.addView(submit);
        Button close = new Button(this);
        close.setText(R.string.argue_close);
        close.setOnClickListener(new ArgueFinishClickListener(this));
        form.addView(close);
        // Full width, as tall as the form needs.
        dispatcher.addView(form, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public static LoadingDialog getProgressDialog(WeShopArgueActivity a) {
        return a.progressDialog;
    }

    public static EditText getMessageInput(WeShopArgueActivity a) {
        return a.messageInput;
    }

    public static Order getOrder(WeShopArgueActivity a) {
        return a.order;
    }

    /** The order disputed: its parameters (such as "&OrderId=5"), sent as they are. */
    public static class Order {
        public String orderParams;
    }
}
