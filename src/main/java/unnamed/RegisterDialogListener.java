package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client161788.RegActivity;

/**
 * Opens RegActivity from the parent activity with "isExtends" set to true, using request code 1 so
 * the result comes back to that activity.
 */
final class RegisterDialogListener implements DialogInterface.OnClickListener {

    private DialogHost mainActivity;

    RegisterDialogListener(DialogHost activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent jump = new Intent();
        jump.setClass(mainActivity.parent.activity, RegActivity.class);
        jump.putExtra("isExtends", true);
        mainActivity.parent.activity.startActivityForResult(jump, 1);
    }
}
