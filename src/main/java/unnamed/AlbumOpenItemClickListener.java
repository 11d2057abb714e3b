/*
 * Opens AlbumActivity on a click in an adapter view, handing it the detail's picture list as a
 * String array plus an isExtends flag; the clicked position is not used, so every item opens the
 * same full list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.ralrotra.client161788.AlbumActivity;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

// 打开相册
public final class AlbumOpenItemClickListener implements
		OnItemClickListener {
	private WeShopDetailPageView page;

	public AlbumOpenItemClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View v, int position,
			long arg) {
		Intent intent = new Intent(page.activity, AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist",
				(String[]) page.pageData.detail.picList.toArray(new String[0]));
		page.activity.startActivity(intent);
	}
}
