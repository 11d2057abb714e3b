package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one module list row. */
final class ModuleItemHolder {
    TextView title;
    TextView description;
    ImageView image;

    ModuleItemHolder(ModuleItemAdapter adapter) {
    }
}
