/*
 * Builds the options screen: onCreate reads the "isFromUserInfo" extra, prepares a loading dialog
 * and hands itself to OptionListLayout, and fillList puts four OptionItems into listView. fillList
 * calls setAdapter on listView, so listView must be assigned before it runs; the static getter
 * gives other classes the dialog.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/** The options: manage account, local settings, check for update, shop logout. */
public class OptionListActivity extends Activity {

    public ListView listView;
    public Handler handler = new Handler();
    public boolean altIconMode;
    public boolean isFromUserInfo;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        setContentView(new OptionListLayout(this, this));
    }

    public static void fillList(OptionListActivity activity) {
        ArrayList list = new ArrayList();
        // Each title is paired with a number, 1 to 4 in display order.
        list.add(new OptionItem(activity, activity.getString(R.string.option_account), 1));
        list.add(new OptionItem(activity, activity.getString(R.string.option_settings), 2));
        list.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
        list.add(new OptionItem(activity, activity.getString(R.string.option_logout), 4));
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, list));
    }

    /**
     * Returns the dialog made in onCreate, so it is null before onCreate runs.
     */
    public static Dialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }
}
