/*
 * AsyncTask that moves the activity toward a target in fixed-size steps. doInBackground publishes
 * one update per step, and onProgressUpdate works out each step's delta and passes it to
 * BaseActivity.applyStep. The activity's animating flag is set before the work and cleared after
 * it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client161788.BaseActivity;

// Splits a total amount into steps of the given size and applies them one by one
public final class ChunkedProgressTask extends AsyncTask
{
    private BaseActivity activity;

    public ChunkedProgressTask(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        int step = 0;
        Integer[] values = (Integer[])params;
        // The step count is the ceiling of total over |step|. For example, total 10 and step 3
        // give 10/3 = 3, plus 1 for the remainder, so 4 steps.
        int steps = values[0].intValue() / Math.abs(values[1].intValue());
        if (values[0].intValue() % Math.abs(values[1].intValue()) != 0)
            steps++;
        while (true)
        {
            if (step >= steps)
                return null;
            // Each update carries the total, the signed step size and the 1-based step index.
            publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(step + 1) });
            step++;
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        BaseActivity.setAnimating(this.activity, false);
        super.onPostExecute((Void)result);
    }

    @Override
    protected final void onProgressUpdate(Object[] params)
    {
        // done is where the steps so far would reach, and the last step is shortened to fit. For
        // example, total 10, step 3 and index 4 give done 12 and remaining -2, so delta is 3 - 2 =
        // 1. With step -3 the result is -1.
        int done = Math.abs(((Integer)params[1]).intValue()) * ((Integer)params[2]).intValue();
        int remaining = ((Integer)params[0]).intValue() - done;
        int delta;
        if (((Integer)params[1]).intValue() < 0)
        {
            if (remaining > 0)
                delta = ((Integer)params[1]).intValue();
            else
                delta = -(Math.abs(((Integer)params[1]).intValue()) - Math.abs(remaining));
        }
        else if (remaining > 0)
            delta = ((Integer)params[1]).intValue();
        else
            delta = Math.abs(((Integer)params[1]).intValue()) - Math.abs(remaining);
        BaseActivity.applyStep(this.activity, delta);
    }

    @Override
    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(this.activity, true);
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
