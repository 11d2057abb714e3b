package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.AlarmAlert;

/**
 * Callback that closes the activity when the dialog button is clicked
 */
public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alert;

    public AlarmDismissListener(AlarmAlert alert) {
        this.alert = alert;
    }

    /**
     * Closes the AlarmAlert whichever button was pressed; the which argument is ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
      alert.finish();
    }
}
