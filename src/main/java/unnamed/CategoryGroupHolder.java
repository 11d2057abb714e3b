package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Cached views of a category group row of the chooser. */
final class CategoryGroupHolder {
    TextView title;
    ImageView arrow;

    CategoryGroupHolder(CategoryChooserDialog owner) {
    }
}
