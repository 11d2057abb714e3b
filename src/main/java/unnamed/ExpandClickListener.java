/*
 * Toggles the detail page's slide section on tap. When it is collapsed, the layout is shown and an
 * expanding ExpandAnimTask starts; otherwise a collapsing one starts. The arrow is turned to
 * match, and taps during a running animation are ignored.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
    private WeShopDetailPageView detailView;

    public ExpandClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    public final void onClick(View v) {
        if (!WeShopDetailPageView.isAnimating(this.detailView)) {
            if (WeShopDetailPageView.isCollapsed(this.detailView).booleanValue()) {
                WeShopDetailPageView.getSlideLayout(this.detailView)
                        .setVisibility(View.VISIBLE);
                // setRotation exists from API 11, so on older devices the arrow is not turned.
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getArrowView(this.detailView)
                            .setRotation(180f);
                }
                // The layout's current height is the distance; step 15 is positive, so the task
                // expands and adds its bounce.
                new ExpandAnimTask(this.detailView)
                        .execute(new Integer[] {
                                Integer.valueOf(Math
                                        .abs(WeShopDetailPageView.getSlideLayout(
                                                this.detailView).getHeight())),
                                Integer.valueOf(15) });
                // Returning keeps the collapse branch below from also running.
                return;
            }

            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getArrowView(this.detailView)
                        .setRotation(360f);
            }
            // Step -22 collapses in larger steps and, being negative, gets no bounce.
            new ExpandAnimTask(this.detailView).execute(new Integer[] {
                Integer.valueOf(Math.abs(WeShopDetailPageView.getSlideLayout(this.detailView)
                        .getHeight())),
                Integer.valueOf(-22) });
        }
    }
}
