package unnamed;

import android.widget.TextView;

/** Cached view of a category row of the chooser. */
final class CategoryChildHolder {
    TextView title;

    CategoryChildHolder(CategoryChooserDialog owner) {
    }
}
