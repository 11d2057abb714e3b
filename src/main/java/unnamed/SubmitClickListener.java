/*
 * Submits the evaluation when its button is tapped. It hides the keyboard and refuses with a toast
 * while picture uploads are still running. Otherwise it collects the uploaded picture ids and
 * hands them, with this listener, to a SubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView view;
    /**
     * Its isComment flag chooses which request SubmitTask sends.
     */
    final ActionItem item;

    public SubmitClickListener(WeShopEvaluationView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    public final void onClick(View v) {
        WeShopEvaluationView.getInputManager(this.view).hideSoftInputFromWindow(WeShopEvaluationView.getCommentEdit(this.view).getWindowToken(), 0);
        if (!WeShopEvaluationView.isUploadFinished(this.view)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.view), R.string.pics_uploading, Toast.LENGTH_SHORT).show();
        } else {
            String str = "";
            // Builds a comma list from the first id of each chosen picture's result, with a trailing
            // comma. Ids 5 and 9 give "5,9,", and no uploads give "".
            for (int index = 0; index < WeShopEvaluationView.getSelectedPics(this.view).size(); ++index) {
                // Results are keyed by the SelectedPic id, as PicUploadTask stores them; pictures
                // with no stored result are left out.
                UploadResult result = (UploadResult) WeShopEvaluationView.getUploadResults(this.view).get(((SelectedPic) WeShopEvaluationView.getSelectedPics(this.view).get(index)).id);
                str = result != null ? str + ((PicIdItem) result.pics.get(0)).id + "," : str;
            }
            // A plain thread keeps the network call off the UI thread; SubmitTask posts its
            // outcome back through the view's handler.
            new Thread(new SubmitTask(this, str)).start();
        }
    }
}
