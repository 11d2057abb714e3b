package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Cached views of a category group row of the chooser. */
final class CommentGroupHolder {
    TextView title;
    ImageView arrow;

    CommentGroupHolder(CategoryChooserDialog owner) {
    }
}
