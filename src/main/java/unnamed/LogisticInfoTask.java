/*
 * Loads logistics data for an action item in the background while a loading dialog shows. Then, on
 * the UI thread, it either opens BaseActivity with the data or adds a WeShopLogisticView to the
 * given container. The constructor shows the dialog at once, so the task has to be created on the
 * UI thread just before execute(). onPostExecute dismisses the dialog whatever the outcome.
 * launchMode picks the path: 0 starts the activity, 1 starts it for a result, other non-negative
 * values build the intent but start nothing, and negative values bind the inline view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutRelative;
import cn.ralrotra.client161788.view.WeShopLogisticView;

public final class LogisticInfoTask extends AsyncTask {
	private ActionItem item;
    private int launchMode;
    
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private LogisticResponse logisticInfo;
    
    private ActionGroupInfo innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public LogisticInfoTask(
    		Context context,
            ActionItem item,
            int launchMode,
            ActionGroupInfo innerItem,
            LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    /**
     * Any exception from ApiClient is printed and swallowed, so the result stays null and
     * onPostExecute reports a server error.
     */
    private LogisticResponse loadLogisticInfo() {
        try {
            logisticInfo = ApiClient.getLogisticInfo(context, item.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logisticInfo;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadLogisticInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
		LogisticResponse response = (LogisticResponse) result;
		if (response != null) {
            if (response.status.success) {
                if (launchMode >= 0) {
            	    // Every extra is copied from the item, so the new screen can rebuild the
            	    // action on its own; "LogisticInfo" carries the loaded response itself.
            	    intent = new Intent(context, BaseActivity.class);

            		intent.putExtra("LogisticInfo", logisticInfo);
            	    intent.putExtra("ActionItem", item);
            	    intent.putExtra("ZID", item.zid);
            		intent.putExtra("ActionID", item.actionId);
            		intent.putExtra("SourceID", item.sourceId);
            		intent.putExtra("ActionParam", item.actionParam);
            		intent.putExtra("InnerItem", innerItem);
            		
            		// 如果Activity退出时，不需要该Activity，flag设置为FLAG_ACTIVITY_NO_HISTORY
            		if (!item.keepHistory) {
                		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            		}

            		// 0：直接启动，1：等待返回结果
            		if (launchMode == 0) {
            			context.startActivity(intent);
            		}
                    else if (launchMode == 1) {
                        Activity activity = (Activity) context;//获取当前screen
                        // 60234 is the request code that the caller's onActivityResult has to
                        // match.
                        activity.startActivityForResult(intent, 60234);
                    }
                }
                else {
                	// 物流信息
            		WeShopLogisticView orderResponseView = new WeShopLogisticView(context);
            		orderResponseView.setLayoutParams(layoutParams);
            		// The context must be a BaseActivity here because bind takes one; container
            		// and layoutParams are only used on this path.
            		orderResponseView.bind((BaseActivity)context, logisticInfo);
            		container.addView(orderResponseView);
                }
            }
            else {
                // 处理错误
                ActionDispatcher.showError((BaseActivity)context, response.status.message, response.status);
            }
        }
		else {
        	// 处理错误
        	ActionDispatcher.showError((Activity)context, context.getString(R.string.server_error), null);
        }
		
		progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
