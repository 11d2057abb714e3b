/*
 * Opens the share screen for the post bound by WeiboDetailBinder. It passes the action item and a
 * title built from a format string and the author's name. It also passes the image URL, or an
 * empty string when there is no image, and the description.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.ShareActivity;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

import java.util.Iterator;

final class PostShareClickListener  implements android.view.View.OnClickListener{

	private WeiboDetailBinder binder;
	PostShareClickListener(WeiboDetailBinder binder){
		this.binder = binder;
	}
	
	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(binder.activity, ShareActivity.class);
        intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(binder.pageView));
        intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.pageView).getString(R.string.post_share_title), binder.detail.post.author.name));
        intent.putExtra("ImageURL", binder.detail.post.image != null ? binder.detail.post.image.url : "");
        // the description is the post's text segments joined together
        StringBuffer buffer = new StringBuffer();
        DetailText detailtext;
        // The loop's update part appends after each next(), so segments join in order with no
        // separator: "Hi " and "there" give "Hi there", and an empty list gives "".
        for(Iterator iterator = binder.detail.post.contents.iterator(); iterator.hasNext(); buffer.append(detailtext.text))
            detailtext = (DetailText)iterator.next();

        intent.putExtra("Description", buffer.toString());
        WeiboDetailPageView.getActivity(binder.pageView).startActivity(intent);
	}
}
