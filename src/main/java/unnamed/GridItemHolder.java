package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one module grid cell. */
final class GridItemHolder {
    ImageView image;
    TextView title;

    GridItemHolder(ModuleGridAdapter adapter, byte unused) {
    }
}
