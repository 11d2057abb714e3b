/*
 * Pauses the map view held statically by CListMapView; the constructor argument is not kept.
 */
package unnamed;

import cn.ralrotra.client161788.view.CListMapView;

public class CListMapPauser
{
    public CListMapPauser(CListMapView view) {}

    public void pause()
    {
        CListMapView.getMapView().onPause();
    }
}
