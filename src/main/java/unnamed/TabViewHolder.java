package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one tab of an image grid. */
final class TabViewHolder {
    TextView textView;
    ImageView imageView;

    TabViewHolder(TabAdapter adapter) {
    }
}
