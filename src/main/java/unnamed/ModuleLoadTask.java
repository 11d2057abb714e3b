/*
 * AsyncTask that loads a module page for an action item and then shows it. The constructor shows a
 * loading dialog at once, and doInBackground fetches the page. onPostExecute runs on the UI
 * thread. There it either starts an activity carrying the page and the action's details, embeds a
 * ModulePageView in the given layout, or shows an error, and then dismisses the dialog.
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
import cn.ralrotra.client161788.view.ModulePageView;

public final class ModuleLoadTask extends AsyncTask {
	
	private String param;
	protected Object doInBackground(Object aobj[]) {
		return fetchModule();
	}

	protected void onPostExecute(Object obj) {
		ModulePage modulePage = (ModulePage) obj;
		if(this.modulePage != null)
			if(this.modulePage.response.success) {
				// a non-negative mode opens the page in a new activity, a negative one embeds it in the layout
				if(mode >= 0) {
    				intent = new Intent(context, BaseActivity.class);
    				intent.putExtra("ModulePage", this.modulePage);
    				intent.putExtra("ActionItem", actionItem);
    				intent.putExtra("ZID", actionItem.zid);
    				intent.putExtra("ActionID", actionItem.actionId);
    				intent.putExtra("SourceID", actionItem.sourceId);
    				intent.putExtra("ActionParam", actionItem.actionParam);
    				intent.putExtra("InnerItem", innerItem);
    				if(!actionItem.keepHistory)
    					intent.setFlags(0x40000000);
    				// Mode 0 starts the activity, and mode 1 starts it for a result, which needs
    				// the context to be an Activity.
    				if(mode == 0)
    					context.startActivity(intent);
    				else
    				if(mode == 1)
    					((Activity) context)
    					.startActivityForResult(intent, 60234);
    			} else {
    				ModulePageView modulepageview = new ModulePageView(context);
    				modulepageview.setLayoutParams(params);
    				// This branch needs the context to be a BaseActivity.
    				modulepageview.bind((BaseActivity)context, actionItem, this.modulePage);
    				layout.addView(modulepageview);
    			}
			} else {
				// A response that is present but not successful shows its own message; the
				// load-failed string is used only when no page came back.
				ActionDispatcher.showError((Activity) context,
					this.modulePage.response.message, this.modulePage.response);
			}
		else
			ActionDispatcher.showError((Activity) context,
				context.getString(R.string.load_failed), null);
		// Dismissal runs after every branch, including both error paths.
		dialog.dismiss();
		super.onPostExecute(obj);
	}

	public ModuleLoadTask(Context context, ActionItem item, String param, int mode, ActionGroupInfo innerItem, 
			LayoutRelative layout, RelativeLayout.LayoutParams params) {
		this.context = context;
		actionItem = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.params = params;
		this.param = param;
		// The loading dialog is shown during construction, before execute is called, so the task
		// must be built where a dialog can be shown.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
	private ModulePage fetchModule() {
		try {
		    // The request parameter is actionParam with param appended by plain string
		    // concatenation; for example, "id=5" and "&p=2" give "id=5&p=2".
		    modulePage = ApiClient.loadModulePage(context, 
		    	actionItem.moduleUrl,
		    	actionItem.actionParam+param);
		}
		catch(Exception exception) {
		    // A failure is only printed; modulePage then keeps its earlier value, which is null on
		    // a first run, and onPostExecute shows the load-failed message.
		    exception.printStackTrace();
		}
		return modulePage;
	}

	private Context context;
	private ActionItem actionItem;
	private ActionGroupInfo innerItem;
	private int mode;
	private LoadingDialog dialog;
	private ModulePage modulePage;
	private Intent intent;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams params;
}
