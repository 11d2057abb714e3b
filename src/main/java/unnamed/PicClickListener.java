/*
 * Opens the item tapped in the detail page's picture grid by dispatching an ActionItem of type
 * 200009 whose parameter carries the picture's uid; uid 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

final class PicClickListener implements View.OnClickListener {
    private PicItem pic;
    private WeShopPicGridAdapter adapter;

    PicClickListener(WeShopPicGridAdapter grid, PicItem item) {
        this.adapter = grid;
        this.pic = item;
    }

    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.actionParam = "&hpUid=" + this.pic.uid;
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.detailView), actionItem, null);
    }
}
