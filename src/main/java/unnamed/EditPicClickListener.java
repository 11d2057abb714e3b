/*
 * Opens BaseActivity from the add tile inside the evaluation picture grid. It reaches the view
 * through the owning WeShopPicListAdapter and sends the same extras and request code 60234 as
 * AddPicClickListener, so PicsResultHandler handles the returned selection the same way.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

import java.io.Serializable;

final class EditPicClickListener implements View.OnClickListener {
    private WeShopPicListAdapter adapter;

    EditPicClickListener(WeShopPicListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(WeShopEvaluationView.getActivity(this.adapter.view), BaseActivity.class);
        ActionItem item = new ActionItem();
        item.type = 200007;
        intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.adapter.view).get(0));
        intent.putExtra("ActionItem", item);
        intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.view));
        WeShopEvaluationView.getActivity(this.adapter.view).startActivityForResult(intent, 60234);
    }
}
