/*
 * Builds the receiver form from the receiver_address_add layout and keeps its fields for outside
 * listeners, which reach them through the static accessors. bind must be called once after
 * construction. It inflates the layout, then fills the fields from the ReceiverInfo extra when
 * IsModify is set, or starts a blank ReceiverInfoData otherwise. Last it wires the region and save
 * buttons and installs a result callback on the activity.
 */
package cn.ralrotra.client161788.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.EmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressCityListener;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverInfoData;
import unnamed.SaveAddressClickListener;

/**
 * The receiver form: add (type 211) or, with extra "IsModify", change (213) the receiver of extra
 * "ReceiverInfo". The region row opens the city picker; save checks the fields and sends them.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {

    /**
     * Created in bind, so it is null until bind runs.
     */
    public ProgressDialog progressDialog;
    private BaseActivity activity;
    private Handler handler;
    private boolean modify;
    private ReceiverInfoData receiverInfo;
    /**
     * Null until setSelectedCities stores a value; nothing in this class reads it except its
     * getter.
     */
    private ArrayList selectedCities;
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    private EditText addressInput;
    private EditText nameInput;
    private EditText mobileInput;
    private EditText postCodeInput;
    private CheckBox defaultCheck;

    /**
     * Only the parent view is set up here; bind must run before any accessor or listener touches
     * the fields.
     */
    public WeShopReceiverAddressAddView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, Intent intent) {
        this.activity = activity;
        // Handler() binds to the looper of the thread that calls bind, so posts through getHandler
        // run on that thread.
        handler = new Handler();
        progressDialog = LoadingDialog.create(activity);
        // attachToRoot true puts the layout's views under this LinearLayout, which lets
        // findViewById below find them.
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_add, this, true);
        provinceText = (TextView) findViewById(R.id.receiver_province);
        cityText = (TextView) findViewById(R.id.receiver_city);
        districtText = (TextView) findViewById(R.id.receiver_district);
        addressInput = (EditText) findViewById(R.id.receiver_address_input);
        nameInput = (EditText) findViewById(R.id.receiver_name_input);
        mobileInput = (EditText) findViewById(R.id.receiver_mobile_input);
        postCodeInput = (EditText) findViewById(R.id.receiver_postcode_input);
        defaultCheck = (CheckBox) findViewById(R.id.receiver_default);
        modify = intent.getBooleanExtra("IsModify", false);
        if (modify) {
            receiverInfo = (ReceiverInfoData) intent.getSerializableExtra("ReceiverInfo");
            // The full address is "province city district address".
            String[] parts = receiverInfo.fullAddress.split(" ", 4);
            // Split limit 4 keeps spaces inside the street part together in parts[3], which is not
            // shown; the street comes from receiverInfo.address. E.g. "A B C D E" gives A, B, C
            // and "D E".
            provinceText.setText(parts[0]);
            cityText.setText(parts[1]);
            districtText.setText(parts[2]);
            addressInput.setText(receiverInfo.address);
            nameInput.setText(receiverInfo.receiverName);
            mobileInput.setText(receiverInfo.mobileNumber);
            postCodeInput.setText(receiverInfo.postCode);
            defaultCheck.setChecked(receiverInfo.isDefault);
        } else {
            receiverInfo = new ReceiverInfoData();
            // A new receiver starts checked as default only when the caller passes IsFirst true;
            // the default is false.
            defaultCheck.setChecked(intent.getBooleanExtra("IsFirst", false));
        }
        findViewById(R.id.receiver_region).setOnClickListener(new ReceiverAddressClickListener(this));
        findViewById(R.id.receiver_save).setOnClickListener(new SaveAddressClickListener(this));
        // Replaces any earlier callback on the activity, so from here on activity results go to
        // this form.
        activity.resultCallback = new ReceiverAddressCityListener(this);
    }

    /**
     * Static accessors give the listener classes access to the private state.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopReceiverAddressAddView v) {
        return v.handler;
    }

    public static boolean isModify(WeShopReceiverAddressAddView v) {
        return v.modify;
    }

    public static ReceiverInfoData getReceiverInfo(WeShopReceiverAddressAddView v) {
        return v.receiverInfo;
    }

    public static ArrayList getSelectedCities(WeShopReceiverAddressAddView v) {
        return v.selectedCities;
    }

    public static void setSelectedCities(WeShopReceiverAddressAddView v, ArrayList cities) {
        v.selectedCities = cities;
    }

    public static TextView getProvinceText(WeShopReceiverAddressAddView v) {
        return v.provinceText;
    }

    public static TextView getCityText(WeShopReceiverAddressAddView v) {
        return v.cityText;
    }

    public static TextView getDistrictText(WeShopReceiverAddressAddView v) {
        return v.districtText;
    }

    public static EditText getAddressInput(WeShopReceiverAddressAddView v) {
        return v.addressInput;
    }

    public static EditText getNameInput(WeShopReceiverAddressAddView v) {
        return v.nameInput;
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView v) {
        return v.mobileInput;
    }

    public static EditText getPostCodeInput(WeShopReceiverAddressAddView v) {
        return v.postCodeInput;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
        return v.defaultCheck.isChecked();
    }

    /**
     * A one-button alert with the app icon and title; the OK button's listener is created with
     * this view.
     */
    public static void showMessage(WeShopReceiverAddressAddView v, Activity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message)
                .setNeutralButton(R.string.dialog_ok, new EmptyDialogClickListener(v)).show();
    }
}
