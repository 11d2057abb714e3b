/*
 * Refills a dependent catalog spinner when a source spinner's selection changes. Each selection
 * queues a request on a single background thread. The request builds an /action/Catalog URL from
 * the view's action item, the target field's catalog id and the chosen source value, then parses
 * the reply as a ServerResponse. Spinner refills and error toasts are posted to the ActionView's
 * handler rather than run on the worker thread.
 */
package unnamed;

import org.json.JSONObject;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.ActionView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener {

    /** Catalog loads run one at a time in the order chosen, so the last choice's answer is shown last. */
    private static final ExecutorService LOADS = Executors.newSingleThreadExecutor();

    /**
     * The field whose spinner is refilled and whose item list is replaced with the reply.
     */
    private ActionField targetField;

    /**
     * The field whose selected item supplies the CataValue parameter.
     */
    private ActionField sourceField;

    final ActionView actionView;

    public CatalogSpinnerListener(ActionView view, ActionField targetField, ActionField sourceField) {
        this.targetField = targetField;
        this.sourceField = sourceField;
        this.actionView = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // The catalog request blocks, so it runs off the UI thread; the spinner is refilled on the
        // view's handler.
        LOADS.execute(new Runnable() {
            public final void run() {
                loadCatalog(position);
            }
        });
    }

    /**
     * Runs on the LOADS thread. The position indexes the source field's items, so those items must
     * line up with the spinner's entries.
     */
    final void loadCatalog(int position) {
        try {
            BaseActivity activity = ActionView.getActivity(actionView);
            // 拼接参数
            int zid = ActionView.getActionItem(actionView).zid;
            int aid = ActionView.getActionItem(actionView).actionId;
            String catalogid = targetField.info.catalogId;
            String cataValue = ((ItemTag) sourceField.items.get(position)).value;
            String sourceid = ActionView.getActionItem(actionView).sourceId;
            String exData = ActionView.getActionItem(actionView).extraData;
            ActionItem item = ActionView.getActionItem(actionView);
            String strUrl = ApiUrlHelper.getBaseUrl(activity, item.host) + "/action/Catalog."
                    + ApiUrlHelper.extension
                    + "?ActionID=" + aid + "&ZID=" + zid + "&CataLogID="
                    + catalogid + ApiUrlHelper.getCommonParams(activity);
            // Optional parameters are appended only when non-null. extraData is appended as given,
            // with no separator added.
            if (sourceid != null) {
                strUrl = strUrl + "&SourceID=" + sourceid;
            }
            if (cataValue != null) {
                strUrl = strUrl + "&CataValue=" + cataValue;
            }
            if (exData != null) {
                strUrl = strUrl + exData;
            }
            // A negative cacheTime turns caching off for this request. Refresh is never requested.
            boolean isUseCache = (item.cacheTime >= 0);
            boolean isRefresh = false;
            JSONObject responseStr = HttpClient.request(activity, strUrl, item.cacheTime, isUseCache, isRefresh);
            ServerResponse resObj = new ServerResponse(responseStr);
            // A failed status shows the server's message as a toast and leaves the target spinner
            // unchanged.
            if (!resObj.status.success) {
                actionView.handler.post(new ShowToastRunnable(this, resObj.status.message));
                return;
            }
            // A target field whose view is not a Spinner gets no update.
            if (targetField.view instanceof Spinner) { // 更新列表
                actionView.handler.post(new Runnable() {
                    public final void run() {
                        int count = resObj.items.size();
                        Spinner sp = (android.widget.Spinner) targetField.view;
                        ArrayList<ItemTag> dataObj = targetField.items;
                        // The item list is cleared and rebuilt in the same order as the adapter
                        // strings, so a spinner position maps to the matching ItemTag. An empty
                        // reply leaves both empty.
                        dataObj.clear();
                        ArrayList<String> arrData = new ArrayList<String>();
                        for (int i = 0; i < count; i++) {
                            dataObj.add((ItemTag) resObj.items.get(i));
                            arrData.add(((ItemTag) resObj.items.get(i)).text);
                        }
                        ArrayAdapter<String> adatper = new ArrayAdapter<String>(ActionView.getActivity(actionView),
                                R.layout.simple_spinner_item, arrData.toArray(new String[]{}));
                        adatper.setDropDownViewResource(R.layout.simple_spinner_item);
                        sp.setAdapter(adatper);
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception, including a failed request, is shown as a long toast with its
            // message.
            actionView.handler.post(new ShowErrorRunnable(this, ex));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }
}
