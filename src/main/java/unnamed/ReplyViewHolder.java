package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.component.LayoutImageView;

/** The views of one row of the detail page's replies. */
final class ReplyViewHolder {
    ImageView avatar;
    TextView name;
    ImageView badge;
    TextView content;
    TextView time;
    ImageView replyButton;
    TextView deleteButton;
    LayoutImageView images;

    ReplyViewHolder(ReplyListAdapter adapter) {
    }
}
