/*
 * Builds the phone-login form from a layout and hands each button to its own listener. Each
 * listener receives this view and reaches the phone and code fields, the send-code button, the
 * handler and the input manager through the static getters. No request is made here: the view only
 * holds the widgets and shared objects and shows alert dialogs for the listeners.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.CategoryOneClickListener;
import unnamed.CategoryTwoClickListener;
import unnamed.DialogNoopClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.LoginSendCodeClickListener;

/**
 * The shop's phone login: a phone number, the code that the server sends to it, and the two store
 * categories to browse instead.
 */
public class WeShopLoginView extends LinearLayout {

    private BaseActivity activity;
    private Handler handler;
    private InputMethodManager inputManager;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Made in the constructor, so it posts to the thread that built the view, normally the UI
        // thread.
        this.handler = new Handler();
        // Fetched once and reused for every getInputManager call.
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inflate(activity, R.layout.weshop_login, this);
        phoneEdit = (EditText) findViewById(R.id.weshop_login_phone);
        codeEdit = (EditText) findViewById(R.id.weshop_login_code);
        sendCodeButton = (TextView) findViewById(R.id.weshop_login_send);
        // Each listener is given this view rather than the individual widgets, and reaches them
        // through the static getters.
        sendCodeButton.setOnClickListener(new LoginSendCodeClickListener(this));
        findViewById(R.id.weshop_login_submit).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.weshop_login_category_one).setOnClickListener(new CategoryOneClickListener(this));
        findViewById(R.id.weshop_login_category_two).setOnClickListener(new CategoryTwoClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneEdit(WeShopLoginView view) {
        return view.phoneEdit;
    }

    public static EditText getCodeEdit(WeShopLoginView view) {
        return view.codeEdit;
    }

    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    public static InputMethodManager getInputManager(WeShopLoginView view) {
        return view.inputManager;
    }

    /**
     * The dialog is built on the activity passed in, and its OK button gets a
     * DialogNoopClickListener for the view.
     */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.alert_dialog_title).setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, new DialogNoopClickListener(view)).show();
    }
}
