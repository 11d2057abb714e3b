package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of a content list. */
final class ListItemHolder {
    TextView title;
    TextView description;
    ImageView image;

    ListItemHolder(ListItemAdapter adapter) {
    }
}
