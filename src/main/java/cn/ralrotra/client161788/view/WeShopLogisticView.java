/*
 * Shows an order's parcels as a row of equal-width tabs above a list of trace records. bind
 * inflates the layout and attaches an adapter over an empty record list. When the response has any
 * parcels, it shows the loading dialog and triggers the first parcel's click listener as if that
 * parcel were tapped. The click listeners and the adapter receive this view and work through its
 * static accessors, including the last year, month and day fields, which this class only stores.
 */
package cn.ralrotra.client161788.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.DialogDismissClickListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticClickListener;
import unnamed.LogisticRecord;
import unnamed.LogisticResponse;

/**
 * Logistics (type 233): the parcels of an order as tabs; the chosen parcel's trace, oldest first,
 * with a note at the start of each day and the time since the last step.
 */
public class WeShopLogisticView extends LinearLayout {

    private BaseActivity activity;
    private Handler handler = new Handler();
    private LinearLayout packageContainer;
    private TextView statusText;
    private LogisticAdapter adapter;
    private LoadingDialog progressDialog;
    /**
     * Pattern for full timestamps to the second, shared through getDateFormat.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Zero until a helper sets them; they carry a date from one call to the next.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public WeShopLogisticView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, LogisticResponse response) {
        this.activity = activity;
        inflate(activity, R.layout.weshop_logistic, this);
        packageContainer = (LinearLayout) findViewById(R.id.logistic_packages);
        statusText = (TextView) findViewById(R.id.logistic_status);
        // Starts with an empty record list, so the list shows nothing until a parcel's trace
        // arrives.
        adapter = new LogisticAdapter(this, activity, new java.util.ArrayList<LogisticRecord>());
        ((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
        progressDialog = LoadingDialog.create(activity);
        List<ActionItem> packages = response.info.packages;
        // With no parcels, nothing is loaded and the loading dialog is never shown.
        if (packages.size() > 0) {
            progressDialog.show();
            // Clicks the first parcel in code and passes a null view, so the listener must not
            // rely on its view argument.
            new LogisticClickListener(this, packages, packages.get(0)).onClick(null);
        }
    }

    /** One tab a parcel; the selected one stands out. */
    public void showPackages(List<ActionItem> packages, ViewGroup container) {
        // Removes the old tabs first, so calling this again after a selection redraws the row
        // instead of appending to it.
        container.removeAllViews();
        for (int i = 0; i < packages.size(); i++) {
            ActionItem item = packages.get(i);
            TextView tab = new TextView(activity);
            tab.setText(item.title);
            tab.setPadding(16, 16, 16, 16);
            // The selected parcel gets the blue background with opaque white text; the others get
            // gray with near-black text.
            tab.setBackgroundResource(item.selected ? R.drawable.logistic_blue : R.drawable.logistic_gray);
            tab.setTextColor(item.selected ? 0xffffffff : 0xff222222);
            // Each tab's listener gets the whole parcel list plus its own item.
            tab.setOnClickListener(new LogisticClickListener(this, packages, item));
            // Width 0 with weight 1 splits the row evenly, and -2 is WRAP_CONTENT height; with
            // three parcels, each tab takes a third.
            container.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    public static ViewGroup getPackageContainer(WeShopLogisticView v) {
        return v.packageContainer;
    }

    public static BaseActivity getActivity(WeShopLogisticView v) {
        return v.activity;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView v) {
        return v.adapter;
    }

    public static Handler getHandler(WeShopLogisticView v) {
        return v.handler;
    }

    public static LoadingDialog getProgressDialog(WeShopLogisticView v) {
        return v.progressDialog;
    }

    public static DateFormat getDateFormat(WeShopLogisticView v) {
        return v.dateFormat;
    }

    public static int getLastYear(WeShopLogisticView v) {
        return v.lastYear;
    }

    public static void setLastYear(WeShopLogisticView v, int year) {
        v.lastYear = year;
    }

    public static int getLastMonth(WeShopLogisticView v) {
        return v.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView v, int month) {
        v.lastMonth = month;
    }

    public static int getLastDay(WeShopLogisticView v) {
        return v.lastDay;
    }

    public static void setLastDay(WeShopLogisticView v, int day) {
        v.lastDay = day;
    }

    public static TextView getStatusText(WeShopLogisticView v) {
        return v.statusText;
    }

    public static void showMessage(WeShopLogisticView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogDismissClickListener(v)).show();
    }
}
