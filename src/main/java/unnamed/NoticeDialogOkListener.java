/*
 * OK button of the notice dialog. It records the notice's id and check date in main's notify
 * preferences, then opens the notice's URL with an ACTION_VIEW intent when one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client161788.main;

final class NoticeDialogOkListener implements DialogInterface.OnClickListener {

    private NoticeDialogRunnable runnable;

    NoticeDialogOkListener(NoticeDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /**
         * 点确定后记录本条通知的ID和检查日期
         */
        main.getNotifyPrefs(this.runnable.main).putString("NotifyLastID", this.runnable.notifyId);
        main.getNotifyPrefs(this.runnable.main)
                .putString("NotifyLastCheckDate", this.runnable.checkDate);
        // An empty URL marks a plain notice, for which NoticeDialogRunnable labels this button
        // i_know, so only the record is kept.
        if (this.runnable.url.equals("")) {// 没有链接，不用跳转

        } else {
            // 跳转到url指向的页面
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(this.runnable.url));
            this.runnable.main.startActivity(intent);
        }
    }
}
