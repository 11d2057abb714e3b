package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The spinner shown while a screen loads; it cannot be cancelled. */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(cn.ralrotra.client161788.R.string.loading));
        dialog.setCancelable(false);
        return dialog;
    }
}
