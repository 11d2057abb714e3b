/*
 * Shows one receiver read-only from the receiver_address_detail layout and exposes its views and
 * data to the edit, set-default and result listeners through static accessors. bind must be called
 * once after construction. It inflates the layout, reads ReceiverInfo, splits fullAddress into
 * province, city and district, and fills the text views. It then wires both buttons and installs
 * the activity's result callback.
 */
package cn.ralrotra.client161788.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.AddressDetailEditListener;
import unnamed.AddressDetailResultCallback;
import unnamed.AddressDetailSubmitListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfoData;

/**
 * A receiver's detail (type 200004) from extra "ReceiverInfo": edit opens the form, "set as
 * default" makes it the user's default.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {

    private BaseActivity activity;
    private Handler handler;
    /**
     * Created in bind and reachable from outside only through getProgressDialog.
     */
    private Dialog progressDialog;
    private ReceiverInfoData receiverInfo;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private TextView addressView;
    private TextView nameView;
    private TextView mobileView;
    private TextView postCodeView;

    /**
     * Only the parent view is set up; bind must run before the accessors return anything but null.
     */
    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, Intent intent) {
        this.activity = activity;
        // Handler() binds to the looper of the thread calling bind.
        handler = new Handler();
        progressDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_detail, this, true);
        provinceView = (TextView) findViewById(R.id.receiver_province);
        cityView = (TextView) findViewById(R.id.receiver_city);
        districtView = (TextView) findViewById(R.id.receiver_district);
        // The detail layout uses the same ids as the form; reading them as TextView works for
        // EditText too, since EditText extends TextView.
        addressView = (TextView) findViewById(R.id.receiver_address_input);
        nameView = (TextView) findViewById(R.id.receiver_name_input);
        mobileView = (TextView) findViewById(R.id.receiver_mobile_input);
        postCodeView = (TextView) findViewById(R.id.receiver_postcode_input);
        receiverInfo = (ReceiverInfoData) intent.getSerializableExtra("ReceiverInfo");
        // Limit 4 keeps any spaces of the street part inside parts[3], which is not shown; the
        // street text comes from receiverInfo.address instead.
        String[] parts = receiverInfo.fullAddress.split(" ", 4);
        provinceView.setText(parts[0]);
        cityView.setText(parts[1]);
        districtView.setText(parts[2]);
        addressView.setText(receiverInfo.address);
        nameView.setText(receiverInfo.receiverName);
        mobileView.setText(receiverInfo.mobileNumber);
        postCodeView.setText(receiverInfo.postCode);
        findViewById(R.id.receiver_edit).setOnClickListener(new AddressDetailEditListener(this));
        findViewById(R.id.receiver_set_default).setOnClickListener(new AddressDetailSubmitListener(this));
        // Replaces any earlier callback on the activity, so later results reach this view.
        activity.resultCallback = new AddressDetailResultCallback(this);
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressDetailView v) {
        return v.progressDialog;
    }

    public static ReceiverInfoData getReceiverInfo(WeShopReceiverAddressDetailView v) {
        return v.receiverInfo;
    }

    /**
     * Only the stored data changes; the text views keep their old text until they are set through
     * their getters.
     */
    public static void setReceiverInfo(WeShopReceiverAddressDetailView v, ReceiverInfoData info) {
        v.receiverInfo = info;
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView v) {
        return v.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView v) {
        return v.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView v) {
        return v.districtView;
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView v) {
        return v.addressView;
    }

    public static TextView getNameView(WeShopReceiverAddressDetailView v) {
        return v.nameView;
    }

    public static TextView getMobileView(WeShopReceiverAddressDetailView v) {
        return v.mobileView;
    }

    public static TextView getPostCodeView(WeShopReceiverAddressDetailView v) {
        return v.postCodeView;
    }
}
