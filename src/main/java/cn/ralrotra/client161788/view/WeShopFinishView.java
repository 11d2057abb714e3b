package cn.ralrotra.client161788.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ConfirmListener;
import unnamed.FilterClickListener;
import unnamed.GoHomeClickListener;
import unnamed.OptionSelectionListener;
import unnamed.SelectionCallback;
import unnamed.SendMessageClickListener;

/**
 * Purchase finished (action type 200003, extras buyok: paid, toUID: the seller): message the seller,
 * my orders, or back to the home. The screen that opened it closes when the user goes back (result 1).
 */
public class WeShopFinishView extends LinearLayout implements ActivityResultCallback {

    private BaseActivity hostActivity;
    private SelectionCallback selection;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(BaseActivity activity, ActionItem item) {
        hostActivity = activity;
        TextView message = new TextView(activity);
        message.setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.finish_message : R.string.finish_unpaid);
        message.setPadding(20, 40, 20, 40);
        addView(message);
        addButton(R.string.finish_contact, new SendMessageClickListener(this, activity.getIntent().getLongExtra("toUID", 0)));
        addButton(R.string.finish_orders, new FilterClickListener(this));
        addButton(R.string.finish_home, new GoHomeClickListener(this));
        new ConfirmListener(this).onConfirm();
        selection = new OptionSelectionListener(this);
        activity.resultCallback = this;
    }

    private void addButton(int text, OnClickListener listener) {
        Button button = new Button(hostActivity);
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }

    /** A screen opened from here came back: its result code is the option chosen there. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        selection.onOptionSelected(resultCode);
    }

    public static BaseActivity getHostActivity(WeShopFinishView v) {
        return v.hostActivity;
    }
}
