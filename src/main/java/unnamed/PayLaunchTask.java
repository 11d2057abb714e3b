/*
 * Reads a trade or recipient id from the action parameters and opens WeShopPayActivity for a
 * result, with a loading dialog shown from construction until onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.WeShopPayActivity;

public final class PayLaunchTask extends AsyncTask {
	private ActionItem item;    
    private Context context;
    private LoadingDialog progressDialog;

    public PayLaunchTask(
    		Context context,
            ActionItem item) {
        this.context = context;
        this.item = item;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
    	long tid = 0;
    	long toUid = 0;

    	// 从参数中取出第一个TID或toUID (by the whole name, so "TIDs=1,2" is not taken for TID)
    	String[] payInfo = item.actionParam.split("&");
    	// Splits on "&" and stops at the first TID or toUID pair, so at most one of the two is set
    	// and the other stays 0. For example, "a=1&TID=42&toUID=7" gives tid 42 and toUid 0.
    	for (int i=0; i < payInfo.length; i++) {
    		if (payInfo[i].startsWith("TID=")) {
    			tid = Long.parseLong(payInfo[i].split("=")[1]);
    			break;
    		}
    		
    		if (payInfo[i].startsWith("toUID=")) {
    			toUid = Long.parseLong(payInfo[i].split("=")[1]);
    			break;
    		}
    	}

		  // 跳转到支付页面
	    Intent intent = new Intent(context, WeShopPayActivity.class);

	    intent.putExtra("TID", tid);
	    intent.putExtra("toUID", toUid);  		
	    // 60235 goes to the pay screen as data, separate from the 60234 request code.
	    intent.putExtra("ResultCode", 60235);

	    ((BaseActivity)context).startActivityForResult(intent, 60234);

	    return null;
    }

    @Override
    protected void onPostExecute(Object result) {
    	progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
