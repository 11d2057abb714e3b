/*
 * Switches the detail page to list mode 2 and runs the binder. It then sets the first count to the
 * normal colour and the second to the selected colour.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

/** The second count: shows the second list and colours this count as the selected one. */
final class SecondCountClickListener implements View.OnClickListener {

    private WeiboDetailBinder binder;

    SecondCountClickListener(WeiboDetailBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        WeiboDetailPageView.setListMode(this.binder.pageView, 2);
        this.binder.run();
        // Both counts are recoloured, so whichever count was selected before is reset.
        WeiboDetailPageView.getFirstCountView(this.binder.pageView).setTextColor(
                this.binder.pageView.getResources().getColor(R.color.tab_text_normal));
        WeiboDetailPageView.getSecondCountView(this.binder.pageView).setTextColor(
                this.binder.pageView.getResources().getColor(R.color.count_selected));
    }
}
