package cn.ralrotra.client161788.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.AddressMgtInitRunnable;
import unnamed.AddressMgtLoadTask;
import unnamed.AddressMgtResultCallback;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The receiver list (type 210): the user's receivers with the default marked; a row's left part
 * returns it to the caller, its edit part opens the detail, the add button opens the form. The
 * list comes as extra "ReceiverInfo" or is loaded from the server.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {

    private BaseActivity activity;
    private ReceiverInfo receiverInfo;
    private ListView listView;
    private View addButton;
    private Dialog progressDialog;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, Intent intent) {
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_mgt, this, true);
        listView = (ListView) findViewById(R.id.receiver_list);
        addButton = findViewById(R.id.receiver_add);
        progressDialog = LoadingDialog.create(activity);
        receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
        if (receiverInfo == null) {
            receiverInfo = new ReceiverInfo(new JSONObject());
        }
        new AddressMgtInitRunnable(this).run();
        activity.resultCallback = new AddressMgtResultCallback(this);
        if (!intent.hasExtra("ReceiverInfo")) {
            reload(this);
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView v) {
        return v.activity;
    }

    public static View getAddButton(WeShopReceiverAddressMgtView v) {
        return v.addButton;
    }

    public static ListView getListView(WeShopReceiverAddressMgtView v) {
        return v.listView;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView v) {
        return v.progressDialog;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressMgtView v) {
        return v.receiverInfo;
    }

    public static void setReceiverInfo(WeShopReceiverAddressMgtView v, ReceiverInfo info) {
        v.receiverInfo = info;
    }

    public static void refreshList(WeShopReceiverAddressMgtView v) {
        ((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
    }

    /** Loads the list again; on the UI thread, as the load task also shows its alert. */
    public static void reload(WeShopReceiverAddressMgtView v) {
        new AddressMgtLoadTask(v).run();
    }
}
