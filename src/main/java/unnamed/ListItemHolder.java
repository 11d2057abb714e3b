package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of a content list, or of one option row. */
final class ListItemHolder {
    TextView title;
    TextView description;
    ImageView image;
    TextView TextView;
    ImageView ItemIcon;

    ListItemHolder(ListItemAdapter adapter) {
    }

    ListItemHolder(OptionListAdapter adapter) {
    }
}
