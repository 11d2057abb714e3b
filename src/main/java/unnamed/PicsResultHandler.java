/*
 * Receives the picture picker's answer for the evaluation view. Only request 60234 with result
 * 50000 is handled, and the returned selection replaces the view's list. With more than one entry,
 * the grid replaces the add view and gets a fresh WeShopPicListAdapter, and the content moves
 * below it. A PicUploadTask then starts for each unfinished entry except the last.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PicsResultHandler implements ActivityResultCallback {
    private WeShopEvaluationView view;

    public PicsResultHandler(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int reqcode, int resultcode, Intent data) {
        if (reqcode == 60234 && resultcode == 50000) {
            ArrayList list = (ArrayList) data.getParcelableArrayListExtra("SelectedPics");
            // A missing extra keeps the previous selection, which is then laid out again.
            if (list != null) {
                WeShopEvaluationView.setSelectedPics(this.view, list);
            }

            if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
                WeShopEvaluationView.getAddPicView(this.view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGridView(this.view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(this.view, new WeShopPicListAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
                WeShopEvaluationView.getPicGridView(this.view).setAdapter(WeShopEvaluationView.getPicAdapter(this.view));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.view).getLayoutParams();
                // Rule 3 is RelativeLayout.BELOW, placing the content layout under the picture
                // grid.
                params.addRule(3, R.id.grid_upview);
                WeShopEvaluationView.getContentLayout(this.view).setLayoutParams(params);
                // The loop stops before the last entry: with 4 entries only indices 0 to 2 may
                // upload.
                for (int index = 0; index < WeShopEvaluationView.getPicAdapter(this.view).getCount() - 1; ++index) {
                    // Entries already at 100 are skipped, so only unfinished ones start a task.
                    if (WeShopEvaluationView.getPicAdapter(this.view).getPic(index).progress != 100) {
                        // The constructor resets this entry to 0 and refreshes the grid at once,
                        // here on the UI thread.
                        PicUploadTask task = new PicUploadTask(this.view, index);
                        if (Build.VERSION.SDK_INT >= 11) {
                            // From API 11, each task gets its own new pool, so the uploads run
                            // concurrently. Older versions fall back to execute. The pool is shut
                            // down at once, so its thread ends when the upload is done.
                            ThreadPoolExecutor pool = new ThreadPoolExecutor(
                                    3,
                                    100,
                                    0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                            task.executeOnExecutor(pool, new Void[0]);
                            pool.shutdown();
                        } else {
                            task.execute(new Void[0]);
                        }
                    }
                }
            } else {
                // A single entry, or none, shows the plain add view and starts no uploads.
                WeShopEvaluationView.getAddPicView(this.view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGridView(this.view).setVisibility(View.GONE);
            }
        }
    }
}
