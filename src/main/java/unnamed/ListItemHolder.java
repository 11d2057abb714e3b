package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class ListItemHolder {
    TextView TextView;
    ImageView ItemIcon;

    ListItemHolder(OptionListAdapter adapter) {
    }
}
