/*
 * Click handler for the map card's phone row: it opens the dialer with a tel: URI built from the
 * current card's phone number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client161788.MapCardActivity;

final class MapCardDialListener
        implements android.view.View.OnClickListener {

    final MapCardUpdateTask task;

    MapCardDialListener(MapCardUpdateTask mapcardupdatetask) {
        task = mapcardupdatetask;
    }

    @Override
    public final void onClick(View view) {
        Uri muri = Uri.parse("tel:" + MapCardActivity.getCard(task.activity).phone);
        Intent intent = new Intent("android.intent.action.DIAL", muri);
        task.activity.startActivity(intent);
    }
}
