/*
 * On a tap, sets list mode 1 on the weibo detail page and reruns the binder.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

/** The first count: shows the first list (the binder colours this count). */
final class FirstCountClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;

    FirstCountClickListener(WeiboDetailBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        WeiboDetailPageView.setListMode(this.binder.pageView, 1);
        this.binder.run();
        // Runs after the binder, so the second count ends in the normal tab colour whatever the
        // rerun left it at.
        WeiboDetailPageView.getSecondCountView(this.binder.pageView).setTextColor(
                this.binder.pageView.getResources().getColor(R.color.tab_text_normal));
    }
}
