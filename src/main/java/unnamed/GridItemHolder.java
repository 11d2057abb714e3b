package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one grid cell: a module grid's or the image viewer's menu. */
final class GridItemHolder {
    ImageView image;
    TextView title;

    GridItemHolder(ModuleGridAdapter adapter, byte unused) {
    }

    GridItemHolder(ImageGridAdapter adapter) {
    }
}
