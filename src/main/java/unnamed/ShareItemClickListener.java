package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.ShareActivity;

/**
 * Starts a share when a row is tapped. It shows a new loading dialog and runs ShareSubmitTask for
 * that position on a new thread, or shows a message instead when a WeChat share is chosen without
 * WeChat installed.
 */
public final class ShareItemClickListener implements OnItemClickListener {
    final ShareActivity activity;

    public ShareItemClickListener(ShareActivity shareactivity) {
        super();
        activity = shareactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // share types 1 and 2 need WeChat to be installed
        if ((((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType != 1 && ((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType != 2) ||
                MyApplication.wxApi == null || MyApplication.wxApi.isWXAppInstalled()) {
            // The check passes when the type is neither 1 nor 2, or when wxApi is null, so a
            // missing API object does not block the share.
            ShareActivity.setProgressDialog(activity, LoadingDialog.create(activity));
            ShareActivity.getProgressDialog(activity).show();
            (new Thread(new ShareSubmitTask(this, position))).start();
        } else {
            ShareActivity.showMessage(activity, activity, activity.getString(R.string.wechat_not_installed));
        }
    }
}
