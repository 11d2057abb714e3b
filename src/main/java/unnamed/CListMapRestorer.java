/*
 * Passes a saved Bundle to the map view held statically by CListMapView; the constructor's view
 * argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client161788.view.CListMapView;

public class CListMapRestorer
{
    public CListMapRestorer(CListMapView view) {}

    public void restoreState(Bundle bundle)
    {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
