/*
 * Keeps a share row's icon and label views so that reused rows skip the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.ShareActivity;

public final class ShareItemViewHolder {
	ImageView icon;
	TextView label;

	ShareItemViewHolder(ShareActivity shareactivity) {
		super();
	}
}
