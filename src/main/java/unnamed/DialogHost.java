package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client161788.R;

/**
 * The prompt over a screen that needs a passport login (the account menu): log in, register or
 * cancel. The login and register screens answer that screen under request code 1.
 */
public final class DialogHost {
    final ManageAccountView parent;

    public DialogHost(ManageAccountView parent) {
        this.parent = parent;
    }

    public void show() {
        new AlertDialog.Builder(parent.activity)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.alert_dialog_title)
                .setMessage(R.string.alert_logintip)
                .setPositiveButton(R.string.alert_dialog_positivebtn, new LoginDialogListener(this))
                .setNeutralButton(R.string.alert_dialog_neutralbtn, new RegisterDialogListener(this))
                .setNegativeButton(R.string.alert_dialog_negativebtn, null).show();
    }
}
