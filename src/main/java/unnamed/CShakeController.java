/*
 * Starts the shake detector of the wrapped CShakeView, fetched through CShakeView's static
 * accessor.
 */
package unnamed;

import cn.ralrotra.client161788.view.CShakeView;

public class CShakeController
{
    public final CShakeView view;

    public CShakeController(CShakeView view)
    {
        this.view = view;
    }

    public void startShake()
    {
        CShakeView.getShakeDetector(this.view).start();
    }
}
