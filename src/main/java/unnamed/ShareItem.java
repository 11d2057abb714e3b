/*
 * One share choice: an icon resource, a label and the share type number sent to the server.
 */
package unnamed;

import cn.ralrotra.client161788.ShareActivity;

public final class ShareItem {
	Integer iconRes;
	String label;
	int shareType;

	public ShareItem(ShareActivity shareactivity, Integer icon, String itemLabel, int type) {
		this.iconRes = icon;
		this.label = itemLabel;
		this.shareType = type;
	}
}
