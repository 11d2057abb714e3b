/*
 * Slides the detail page's slide layout open or shut in fixed pixel steps. animate runs in the
 * background and publishes one triple of distance, step and step number per step; onProgressUpdate
 * turns each triple into an offset on the UI thread. A positive step expands and then bounces, a
 * negative one collapses. onPreExecute sets the view's animating flag; onPostExecute clears it and
 * flips the collapsed flag that ExpandClickListener reads to pick the next direction.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

public final class ExpandAnimTask extends AsyncTask {
    private WeShopDetailPageView detailView;

    ExpandAnimTask(WeShopDetailPageView view) {
        super();
        this.detailView = view;
    }

    protected final Object doInBackground(Object[] params) {
        return this.animate((Integer[]) params);
    }

    protected final void onPostExecute(Object result) {
        Void v = (Void) result;

        // The flag still holds the state from before the run, so false means the layout has just
        // been collapsed, and it is hidden.
        if (!WeShopDetailPageView.isCollapsed(this.detailView).booleanValue())
            WeShopDetailPageView.getSlideLayout(this.detailView)
                    .setVisibility(View.INVISIBLE);
        WeShopDetailPageView.setCollapsed(this.detailView,
                Boolean.valueOf(!WeShopDetailPageView
                        .isCollapsed(this.detailView).booleanValue()));
        WeShopDetailPageView.setAnimating(this.detailView, false);
        super.onPostExecute(v);
    }

    protected final void onProgressUpdate(Object[] values) {
        Integer[] newValues = (Integer[]) values;

        // Distance left after this step; the last step is trimmed to it
        int new_top = newValues[0].intValue()
                - Math.abs(newValues[1].intValue())
                * newValues[2].intValue();
        // Example, distance 100 and step 15 give 7 steps (100 / 15 rounded up): steps 1 to 6 leave
        // 85 down to 10 and each moves 15; step 7 leaves -5, so it moves 15 - 5 = 10, for 100 in
        // all. Negative steps give the same sizes with a minus sign.
        if (newValues[1].intValue() < 0)
            if (new_top > 0)
                new_top = newValues[1].intValue();
            else
                new_top = -(Math.abs(newValues[1].intValue()) - Math.abs(new_top));
        else if (new_top > 0)
            new_top = newValues[1].intValue();
        else
            new_top = Math.abs(newValues[1].intValue()) - Math.abs(new_top);


        WeShopDetailPageView.offsetSlideLayout(this.detailView, new_top);
    }

    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.detailView, true);
        // onPreExecute runs on the thread that called execute, so this sets that thread's
        // priority, not the worker's.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void animate(Integer... params) {
        if (params.length == 2) {
            int loop = params[0].intValue()
                    / Math.abs(params[1].intValue());
            if (params[0].intValue()
                    % Math.abs(params[1].intValue()) != 0)
                loop++;
            for (int i = 0; i < loop; i++) {
                publishProgress(new Integer[] { params[0], params[1],
                        Integer.valueOf(i + 1) });
                try {
                    // The sleep spaces out the offsets; an interrupt is only logged and the loop
                    // goes on.
                    Thread.sleep(2L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            // After expanding, bounce back by a tenth of the distance and return
            if (params[1].intValue() > 0) {
                // For distance 100 the bounce is 10, moved in quarter steps of 15 / 4 = 3, giving
                // 4 steps of 3, 3, 3 and 1.
                int new_top = (params[0].intValue() * 10) / 100;
                loop = new_top
                        / Math.abs(params[1].intValue() / 4);
                if (new_top
                        % Math.abs(params[1].intValue() / 4) != 0)
                    loop++;
                for (int i = 0; i < loop; i++) {
                    publishProgress(new Integer[] { Integer.valueOf(new_top),
                            Integer.valueOf(-params[1].intValue() / 4),
                            Integer.valueOf(i + 1) });
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                // This second pass moves forward the same total at 10 ms per step, so the layout
                // ends where the main loop left it.
                for (int i = 0; i < loop; i++) {
                    publishProgress(new Integer[] { Integer.valueOf(new_top),
                            Integer.valueOf(params[1].intValue() / 4),
                            Integer.valueOf(i + 1) });
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Any other number of parameters publishes nothing, but onPostExecute still flips the
        // collapsed flag.
        return null;
    }
}
