/*
 * Handles a tap on the evaluation view's add-picture control. With no cover info it posts a dialog
 * to the view's handler. Otherwise it opens BaseActivity to pick pictures, passing the first cover
 * info and the current selection; PicsResultHandler takes the answer under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

import java.io.Serializable;

public final class AddPicClickListener implements View.OnClickListener {
    final WeShopEvaluationView view;

    public AddPicClickListener(WeShopEvaluationView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        // An empty cover-info list leaves nothing to send as CoverInfo, so the user gets the
        // pics_not_allowed message instead of the picker.
        if (WeShopEvaluationView.getCoverInfos(this.view).size() <= 0) {
            WeShopEvaluationView.getHandler(this.view).post(new ShowDialogRunnable(this));
        } else {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
            ActionItem item = new ActionItem();
            item.type = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.view).get(0));
            intent.putExtra("ActionItem", item);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
            WeShopEvaluationView.getActivity(this.view).startActivityForResult(intent, 60234);
        }
    }
}
