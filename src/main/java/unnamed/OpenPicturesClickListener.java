/*
 * A click opens BaseActivity from the page's activity with two extras. The detail's pictures go
 * under "Pictures", and a new action item of type 200002 goes under "ActionItem". The type is the
 * only field set on that action item.
 */
package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 *
 * 打开图片列表点击监听器
 * 
 */
public final class OpenPicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public OpenPicturesClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(getActivity(pageView), BaseActivity.class);
		intent.putExtra("Pictures", getDetail(pageView).pictures);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200002;
		intent.putExtra("ActionItem", actionItem);
		getActivity(pageView).startActivity(intent);
	}

}
