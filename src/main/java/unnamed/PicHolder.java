package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one picture of the evaluation's grid. */
final class PicHolder {
    ImageView image;
    TextView percentText;
    View mask;
    ImageView deleteIcon;

    PicHolder(WeShopPicListAdapter adapter) {
    }
}
