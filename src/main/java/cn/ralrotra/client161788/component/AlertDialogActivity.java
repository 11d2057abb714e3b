package cn.ralrotra.client161788.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * The result of an action as a dialog: its message and the action the server offers next. On
 * confirm the action runs (when the result is a success) and its UI control code goes back to the
 * caller as the result of request 60234.
 */
public class AlertDialogActivity extends Activity implements View.OnClickListener {

    private ActionItem item;
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_activity);
        item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        status = getIntent().getBooleanExtra("Status", false);
        ((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("ReturnCode"));
        Button ok = (Button) findViewById(R.id.alert_ok);
        if (item != null && item.title != null && !item.title.equals("")) {
            ok.setText(item.title);
        }
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(getIntent().getIntExtra("UIControl", 0));
        if (status && item != null && item.type != 0) {
            ActionDispatcher.dispatch(this, item, null);
        }
        finish();
    }
}
